/*
 * Shows one question and its answer, passed in as a parcelable bean under the "bean" extra. Each
 * side gets a masked name, a formatted time and its text with a leading icon. initData does all
 * the work in one pass, filling the asker views first and then the answerer views with the same
 * three steps. The back button closes the screen, and the presenter callbacks and onDestroy only
 * dismiss the loading indicator.
 */
package net.valmezo.app.activity.question;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.home.QuestionListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.util.DateUtil;

/**
 * 问题详情
 */
public class QuestionInfoActivity extends BaseActivity implements Contract.BaseView {


    /**
     * Fields without a suffix belong to the question's author, and fields ending in 1 belong to
     * the answer's author.
     */
    @BindView(R.id.iv_question_head)
    ImageView ivHead;
    @BindView(R.id.tv_question_name)
    TextView tvName;
    @BindView(R.id.tv_question_time)
    TextView tvTime;
    @BindView(R.id.tv_question_content)
    TextView tvContent;
    @BindView(R.id.iv_question_head1)
    ImageView ivHead1;
    @BindView(R.id.tv_question_name1)
    TextView tvName1;
    @BindView(R.id.tv_question_time1)
    TextView tvTime1;
    @BindView(R.id.tv_question_content1)
    TextView tvContent1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_question_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The extra must be present, because every later line reads from this bean.
        QuestionListBean.DatasBean bean = getIntent().getParcelableExtra("bean");

        // Keeps only the first character and appends four asterisks, so "Alice" shows as "A****";
        // an empty name shows just "****".
        if (bean.getUser_name().length()>0){
            tvName.setText(bean.getUser_name().substring(0, 1)+"****");
        }else {
            tvName.setText("****");
        }

        tvTime.setText(DateUtil.getSlashDateTime(bean.getAt()));


        // Three leading spaces give the icon a slot: the span below covers index 0 only, so the
        // first space is drawn as the image and the other two separate it from the text.
        SpannableString spannableString = new SpannableString("   " + bean.getQuest());
        if (spannableString.length() > 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.iv_question_answer);
            // An ImageSpan sizes and draws the drawable from its bounds, so they are set to the
            // image's intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imgSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }


        // Same masking as the asker name, applied to the answerer.
        if (bean.getAnswer_name().length() > 0) {
            tvName1.setText(bean.getAnswer_name().substring(0, 1) + "****");
        } else {
            tvName1.setText("****");
        }

        tvTime1.setText(DateUtil.getSlashDateTime(bean.getRep_at()));


        SpannableString spannableString1 = new SpannableString("   " + bean.getAnswer() );
        if (spannableString1.length() > 0) {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.iv_question_ask);
            // If the icon can't be loaded, the answer text is still shown, only without the image.
            if (drawable1 != null) {
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                ImageSpan imgSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
                spannableString1.setSpan(imgSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvContent1.setText(spannableString1);
        }


    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
    }
}
