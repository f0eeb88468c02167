/*
 * The reply floors under one of my questions (CommentAdapters rows), with the "ask again" bar.
 * setComments gives the replies and init() stacks one floor per reply, built by SubFloorFactory;
 * with more than four replies the middle ones fold into one "展开" floor that opens them all.
 * Under the floors an input and a "追问" button send a follow-up to the question set with
 * setQuestionId, through AskQuestionPresenter.quest_again; the answer comes back to onScuess /
 * onFaile here, and a successful one clears the input and tells the OnAskAgainListener.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.SubComments;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.AskQuestionPresenter;
import net.valmezo.app.util.SharedPreferencesUtil;

public class FloorView extends LinearLayout implements Contract.BaseView {
    /** Above this many replies the middle ones are folded. */
    private static final int FOLD_OVER = 4;

    private final LinearLayout floors;
    private final EditText askInput;
    private SubComments comments;
    private SubFloorFactory factory = new SubFloorFactory();
    private boolean showAll;
    private int questionId;
    private AskQuestionPresenter presenter;
    private OnAskAgainListener onAskAgainListener;

    public interface OnAskAgainListener {
        /** The follow-up was accepted. */
        void onAskAgain();
    }

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        floors = new LinearLayout(context);
        floors.setOrientation(VERTICAL);
        addView(floors, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        askInput = new EditText(context);
        askInput.setHint("再次提问");
        askInput.setTextSize(14);
        bar.addView(askInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView askButton = new TextView(context);
        askButton.setText("追问");
        askButton.setTextColor(0xFF537BFE);
        askButton.setTextSize(14);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        askButton.setPadding(pad, pad, pad, pad);
        askButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                askAgain(askInput.getText().toString().trim());
            }
        });
        bar.addView(askButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
        showAll = false;
    }

    public void setFactory(SubFloorFactory factory) {
        this.factory = factory;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setOnAskAgainListener(OnAskAgainListener onAskAgainListener) {
        this.onAskAgainListener = onAskAgainListener;
    }

    /**
     * Stacks the floors for the replies set last.
     */
    public void init() {
        floors.removeAllViews();
        int n = comments == null ? 0 : comments.size();
        if (n <= FOLD_OVER || showAll) {
            for (int i = 0; i < n; i++) {
                floors.addView(factory.buildSubFloor(comments.get(i), floors));
            }
            return;
        }
        // First two, the fold, then the last one.
        floors.addView(factory.buildSubFloor(comments.get(0), floors));
        floors.addView(factory.buildSubFloor(comments.get(1), floors));
        View fold = factory.buildSubHideFloor(floors);
        TextView hideText = fold.findViewById(R.id.hide_text);
        if (hideText != null) {
            hideText.setText("展开隐藏的" + (n - 3) + "条回复");
        }
        fold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll = true;
                init();
            }
        });
        floors.addView(fold);
        floors.addView(factory.buildSubFloor(comments.get(n - 1), floors));
    }

    /**
     * Sends a follow-up with this text to the question; an empty text is refused here.
     */
    public void askAgain(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.token));
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", questionId);
        body.put("content", content);
        if (presenter != null) {
            presenter.stop();
        }
        presenter = new AskQuestionPresenter(this);
        presenter.quest_again(header, body);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) o;
            if (bean.getCode() == 0) {
                askInput.setText("");
                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                if (onAskAgainListener != null) {
                    onAskAgainListener.onAskAgain();
                }
            } else {
                Toast.makeText(getContext(), TextUtils.isEmpty(bean.getMsg()) ? "提交失败" : bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFaile(String err) {
        Toast.makeText(getContext(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.stop();
        }
    }
}
