/*
 * Connects QuestionInfoActivity's annotated fields and click handler to the views in its layout,
 * and later disconnects them. The constructor looks up each required id, casts it and stores it in
 * the activity's field, then wires im_back to onViewClicked. unbind reverses all of this exactly
 * once.
 */
package net.valmezo.app.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.valmezo.app.R;

public class QuestionInfoActivity_ViewBinding implements Unbinder {
  private QuestionInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View imBackView;

  public QuestionInfoActivity_ViewBinding(QuestionInfoActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionInfoActivity_ViewBinding(final QuestionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_question_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvContent'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_question_head1, "field 'ivHead1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_question_name1, "field 'tvName1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_question_time1, "field 'tvTime1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_question_content1, "field 'tvContent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.tvTime1 = null;
    target.tvContent1 = null;

    // Detaching the listener drops the anonymous listener's reference to the activity that the
    // view holds.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
