/*
 * Shows a dialog with a transparent background and two images, one for courses and one for live
 * sessions, and passes a tap on either to the caller's ClickListenerInterface as goCourse or
 * goLive. The layout is built in onCreate through init, so the listener can be set at any time
 * before the user taps.
 */
package net.valmezo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import net.valmezo.app.R;

/**
 * 自定义 dialog 公共类
 */
public class HomeCourseDialog extends Dialog {
    private Context context;
    /**
     * Set through setClicklistener and null until then; a tap on either image before it is set
     * would throw when clickListener calls it.
     */
    private ClickListenerInterface clickListenerInterface;


    public HomeCourseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here, so they exist only once the dialog has been created.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_course,null);
        setContentView(view);
        ImageView ivCourse = view.findViewById(R.id.iv_home_pop_course);
        ImageView ivLive = view.findViewById(R.id.iv_home_pop_live);
        TextView tvSure = view.findViewById(R.id.sure);

        //课程和直播图片点击事件
        ivCourse.setOnClickListener(new clickListener());

        ivLive.setOnClickListener(new clickListener());


        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();

        //设置透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Both images get their own instance of this class, and it chooses goCourse or goLive by the
     * id of the tapped view. Taps on any other id are ignored.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_home_pop_course://go course
                    clickListenerInterface.goCourse();
                    break;
                case R.id.iv_home_pop_live://go pop_live
                    clickListenerInterface.goLive();
                    break;
                default:
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void goCourse();

        void goLive();
    }


}
