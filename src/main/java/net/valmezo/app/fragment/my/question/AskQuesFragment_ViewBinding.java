/*
 * Wires the ask-question fragment's views. The constructor finds each view by id in the inflated
 * layout and stores typed references in the fragment's fields. It also attaches click handlers
 * that all forward to the fragment's single onViewClicked method. The clickable views are kept in
 * this object's own fields so unbind can detach their listeners. unbind must run once, after the
 * constructor, when the fragment's view goes away; it nulls the fragment's references and removes
 * the listeners.
 */
package net.valmezo.app.fragment.my.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class AskQuesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AskQuesFragment target;

  /**
   * Views that received click listeners, kept here so unbind can remove those listeners.
   * projectTypeView has no matching field in the fragment.
   */
  private View linTitleView;
  private View linContentView;
  private View linTypeView;
  private View linQuesTypeView;
  private View submitView;
  private View projectTypeView;

  /**
   * Each findRequired call throws if the id is absent from source, so the layout must contain
   * every id used here. The quoted string names the field or method for that error message.
   */
  public AskQuesFragment_ViewBinding(final AskQuesFragment target, View source) {
    this.target = target;

    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
    target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    linTitleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view routes to the same
    // onViewClicked, so that method must tell the views apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
    target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    linContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", RelativeLayout.class);
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
    target.linQuesType = Utils.castView(view, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
    linQuesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
    // project_type is bound only for its click, so the fragment gets no field for it and only
    // projectTypeView keeps the reference.
    view = Utils.findRequiredView(source, R.id.project_type, "method 'onViewClicked'");
    projectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind call throw
    // instead of clearing twice.
    AskQuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.linTitle = null;
    target.recyclerView = null;
    target.linContent = null;
    target.linType = null;
    target.questionType = null;
    target.linQuesType = null;
    target.submit = null;
    target.edDesc = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer keep the fragment reachable.
    linTitleView.setOnClickListener(null);
    linTitleView = null;
    linContentView.setOnClickListener(null);
    linContentView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    linQuesTypeView.setOnClickListener(null);
    linQuesTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    projectTypeView.setOnClickListener(null);
    projectTypeView = null;
  }
}
