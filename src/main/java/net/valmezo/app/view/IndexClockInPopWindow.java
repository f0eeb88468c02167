/*
 * Full-screen popup where the user picks a daily question count and a daily lesson length, each
 * from a drop-down list, then submits both through the Commit callback. Tapping either text view
 * builds its label list and calls showDropView. That method maps the chosen row index to a number,
 * stores it in selectSubject or selectCourse, and writes the label back to the text view.
 * showDropDown sizes the drop-down and shows it as a second PopupWindow held in pop_select, so
 * the item handler can close it. The commit button passes the values on only once both are
 * non-zero.
 */
package net.valmezo.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.util.DensityUtil;
import net.valmezo.app.util.ToastUtil;

public class IndexClockInPopWindow extends PopupWindow {
    /**
     * Zero means nothing has been chosen yet, and the commit button checks for it. A list row sets
     * a value from 5 to 100.
     */
    int selectSubject = 0;
    int selectCourse = 0;
    private Activity activity;
    private View view;
    private final TextView tvSubject;
    private final TextView tvCourse;
    /**
     * Holds only the most recently shown drop-down of this popup.
     * The item click handler dismisses whichever one is stored here.
     */
    private PopupWindow pop_select;

    @SuppressLint("ClickableViewAccessibility")
    public IndexClockInPopWindow(Activity activity, Commit onCommit) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.pop_index_clock_in, null);
        tvSubject = view.findViewById(R.id.tv_pop_index_clock_in_subject);
        tvCourse = view.findViewById(R.id.tv_pop_index_clock_in_course);
        ImageView close_view = view.findViewById(R.id.iv_pop_index_click_in_close);
        Button bt_commit = view.findViewById(R.id.bt_index_click_in_commit);

        //点击外部消失
        this.setOutsideTouchable(true);

        //设置View
        this.setContentView(view);
        //设置弹出窗体的宽高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, so the translucent background set below covers the
        // whole activity behind the form.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        //设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        this.setAnimationStyle(R.style.pop_anim_style);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The row order must match the index table in showDropView: row 0 becomes 5, row 4 becomes
        // 30 and row 8 becomes 100.
        tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> mlist = new ArrayList<>();
                mlist.add("每日5道题");
                mlist.add("每日 10 道题");
                mlist.add("每日 15 道题");
                mlist.add("每日 20 道题");
                mlist.add("每日 30 道题");
                mlist.add("每日 40 道题");
                mlist.add("每日 60 道题");
                mlist.add("每日 80 道题");
                mlist.add("每日 100 道题");
                showDropView(true,mlist);


            }
        });
        // Seven rows, which showDropView maps by index to 5, 10, 20, 40, 60, 80 or 100 minutes.
        tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> mlist = new ArrayList<>();
                mlist.add("每日听课5分钟");
                mlist.add("每日听课10分钟");
                mlist.add("每日听课20分钟");
                mlist.add("每日听课40分钟");
                mlist.add("每日听课60分钟");
                mlist.add("每日听课80分钟");
                mlist.add("每日听课100分钟");
                showDropView(false,mlist);
            }
        });

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question count is checked first, so with neither value chosen only its
                // prompt appears. The popup closes only after set has received both values.
                if (selectSubject == 0) {
                    ToastUtil.showText(activity, "请选择做题数量");
                } else if (selectCourse == 0) {
                    ToastUtil.showText(activity, "请选择课程学习时长");
                } else {
                    onCommit.set(selectSubject, selectCourse);
                    dismiss();
                }
            }
        });

    }

    /**
     * Builds a vertical list of the given labels and shows it under the tapped text view.
     * isSubject decides which field a row click updates.
     */
    private void showDropView(boolean isSubject, List<String> labels){
        View dropView = View.inflate(activity, R.layout.pop_drop_ll_xiangmu, null);
        RecyclerView rv_drop = dropView.findViewById(R.id.rv_drop);

        //recyclerview使用流程
        LinearLayoutManager manager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
        rv_drop.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rv_drop.setLayoutManager(manager);
        PopCompanyDropAdapter adapter = new PopCompanyDropAdapter(activity,labels);
        rv_drop.setAdapter(adapter);

        adapter.setOnItemClickListener(new PopCompanyDropAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // The mapping goes by position, not by parsing the label. For example, pos 3 gives
                // 20 questions here, while in the lesson list pos 3 gives 40 minutes. An index
                // outside the table leaves the value unchanged but still sets the label.
                if (isSubject) {
                    if (pos == 0) {
                        selectSubject = 5;
                    } else if (pos == 1) {
                        selectSubject = 10;
                    } else if (pos == 2) {
                        selectSubject = 15;
                    } else if (pos == 3) {
                        selectSubject = 20;
                    } else if (pos == 4) {
                        selectSubject = 30;
                    } else if (pos == 5) {
                        selectSubject = 40;
                    } else if (pos == 6) {
                        selectSubject = 60;
                    } else if (pos == 7) {
                        selectSubject = 80;
                    } else if (pos == 8) {
                        selectSubject = 100;
                    }
                    tvSubject.setText(labels.get(pos));
                } else {
                    if (pos == 0) {
                        selectCourse = 5;
                    } else if (pos == 1) {
                        selectCourse = 10;
                    } else if (pos == 2) {
                        selectCourse = 20;
                    } else if (pos == 3) {
                        selectCourse = 40;
                    } else if (pos == 4) {
                        selectCourse = 60;
                    } else if (pos == 5) {
                        selectCourse = 80;
                    } else if (pos == 6) {
                        selectCourse = 100;
                    }
                    tvCourse.setText(labels.get(pos));
                }

                // Closes the drop-down after every pick, while the main popup stays open so the
                // other field can still be set.
                if (pop_select != null && pop_select.isShowing()) {
                    pop_select.dismiss();
                }
            }
        });

        // The row count drives the height rule in showDropDown. Both lists, with 9 and 7 rows,
        // are over five and so get the fixed height.
        showDropDown(dropView,isSubject ? tvSubject : tvCourse,labels.size());

    }

    /**
     * Posting to the anchor delays sizing until the anchor has been laid out, so getMeasuredHeight
     * and getWidth return real values.
     */
    public void showDropDown(View dropView, View showView,int size) {
        showView.post(new Runnable() {
            @Override
            public void run() {
                // Up to five rows give the row count times the anchor's height plus 50 px; for
                // example, 3 rows under a 40 px anchor give 170 px. More rows use a fixed 400 px,
                // and an empty list falls back to WRAP_CONTENT.
                int showHeight;
                //判断数据集合长度是否小于等于5，如果是则按条目数计算弹窗高度
                if (size > 0 && size <= 5) {
                    //高度等于条目数乘以锚点控件的高度
                    showHeight = size * showView.getMeasuredHeight() + 50;
                    Log.e("tag", "showPopViewbb: " + showHeight + "");
                } else if (size > 5) {
                    //条目较多时使用固定高度
                    showHeight = 400;
                } else {
                    showHeight = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                //popView 即popupWindow的布局，ture 设置focusAble.
                pop_select = new PopupWindow(dropView, showView.getWidth(), showHeight, true);
                //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
                pop_select.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                //设置弹出动画
                pop_select.setAnimationStyle(R.style.PopupWindowAnimStyle);
                //兼容7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 the popup is placed at an absolute position: the anchor's window
                    // position plus its height, moved down by the status bar height from
                    // DensityUtil. Earlier versions call showAsDropDown on the anchor directly.
                    int[] location = new int[2];
                    showView.getLocationInWindow(location);
                    pop_select.showAtLocation(showView, Gravity.NO_GRAVITY, location[0],
                            location[1] + showView.getHeight() + DensityUtil.getStatusBarHeight(activity));
                } else { //如果是普通方式，按照原来方案执行
                    pop_select.showAsDropDown(showView);
                }
            }
        });
    }
    /**
     * Receives the question count and the lesson minutes, which are both non-zero whenever this is
     * called.
     */
    public interface Commit {
        void set(int subCount, int courseTime);
    }
}
