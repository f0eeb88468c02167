/*
 * A text that folds: setFoldContent shows the text cut to the lines given by setMaxLines, ending
 * in "…", and when it is longer a "展开" line appears under it; a tap on the text or on that line
 * opens the whole text ("收起" folds it again). Used by the feedback list rows (FeedListAdapter).
 */
package net.valmezo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandTextView extends LinearLayout {
    private final TextView contentView;
    private final TextView toggleView;
    private int foldLines = 3;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(0xFF333333);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(0xFF537BFE);
        toggleView.setText("展开");
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleView.getVisibility() == VISIBLE) {
                    expanded = !expanded;
                    apply();
                }
            }
        };
        contentView.setOnClickListener(toggle);
        toggleView.setOnClickListener(toggle);
    }

    /**
     * Lines shown while folded.
     */
    public void setMaxLines(int lines) {
        foldLines = lines;
        apply();
    }

    /**
     * New text, shown folded.
     */
    public void setFoldContent(String content) {
        expanded = false;
        contentView.setText(content == null ? "" : content);
        toggleView.setVisibility(GONE);
        apply();
        // The line count is known only after layout.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                measureFold();
            }
        });
    }

    private void apply() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : foldLines);
        toggleView.setText(expanded ? "收起" : "展开");
    }

    /**
     * Shows the toggle only when the folded text was cut.
     */
    private void measureFold() {
        if (!expanded && contentView.getLayout() != null) {
            int lines = contentView.getLayout().getLineCount();
            boolean cut = lines > 0 && contentView.getLayout().getEllipsisCount(lines - 1) > 0;
            toggleView.setVisibility(cut ? VISIBLE : GONE);
        }
    }
}
