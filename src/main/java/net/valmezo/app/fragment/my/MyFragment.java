/*
 * Shows the signed-in user's profile page: the name, avatar and complaint number come from
 * SharedPreferencesUtil, and two study-time counters come from CoursePresenter. Every onResume
 * rereads the stored profile through getUser and asks the presenter for the counters with the
 * current token. The presenter answers through onScuess, which turns the CourseTopBean values into
 * sized text spans, or through onFaile. All row taps land in onViewClicked, which opens the
 * matching activity, dials the complaint number, opens the contact popup or checks scan
 * permissions first. The complaint number is shared through the static Constants.PHONETS, which
 * initView fills and the dial action reads.
 */
package net.valmezo.app.fragment.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.valmezo.app.R;
import net.valmezo.app.activity.my.ContractActivity;
import net.valmezo.app.activity.my.FeedActivity;
import net.valmezo.app.activity.my.MyAddressActivity;
import net.valmezo.app.activity.my.MyTeacherActivity;
import net.valmezo.app.activity.my.OnlineAnswerActivity;
import net.valmezo.app.activity.my.OrderActivity;
import net.valmezo.app.activity.my.SettingtsActivity;
import net.valmezo.app.activity.my.UpdateInfoActivity;
import net.valmezo.app.activity.zxing.activity.CaptureActivity;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseTopBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.CoursePresenter;
import net.valmezo.app.util.CallUtill;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.GlideUtils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.view.AuthorityDialog;

/**
 * 我的fragment
 */

public class MyFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Argument keys written by newInstance and read back by onCreate, so both places must use the
     * same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shows either the nickname or a masked eleven-digit number, as chosen in getUser.
     */
    @BindView(R.id.tv_my_name)
    TextView name;
    @BindView(R.id.tv_my_tousu)
    TextView tvMyTousu;
    @BindView(R.id.tv_my_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_my_all_num)
    TextView tvAllNum;
    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    private String mParam1;
    private String mParam2;
    /**
     * Profile values cached by getUser so that a tap on the header can pass them to
     * UpdateInfoActivity; they are reread on every onResume.
     */
    String stu_name;
    String stu_file;
    String stu_phone;
    String stu_email;
    /**
     * Created in initData and used in onResume, so initData must have run before the first
     * onResume.
     */
    private CoursePresenter coursePresenter;

    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments travel in a Bundle rather than in constructor fields so that they survive the
     * system recreating the fragment through the empty constructor.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Only a non-empty stored number replaces Constants.PHONETS, so an earlier value in that
        // static field is kept when nothing is stored.
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.tsphone);
        if (sp.length() >0 ){
            Constants.PHONETS = sp;
            tvMyTousu.setText("投诉电话:" + Constants.PHONETS);
        }

    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view, so its replies arrive in onScuess and
        // onFaile; the "0" placeholders stay until the first successful reply.
        coursePresenter = new CoursePresenter(this);
        tvTodayNum.setText("0");
        tvAllNum.setText("0");
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so profile edits made elsewhere show up without
        // recreating the fragment; the counter request follows with the token from returnToken.
        getUser();
        coursePresenter.getindexNum(returnToken());
    }

    /**
     * Reads the four profile values fresh from preferences and then picks the display name. A
     * nickname is shown as stored, unless it is all digits and exactly eleven long, in which case
     * the middle four digits are masked. With no nickname, the stored phone number is masked the
     * same way.
     */
    public void getUser() {
        stu_name = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.nickname);
        stu_file = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.stu_file);
        stu_phone = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.userphone);
        stu_email = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.stu_email);
        if (!TextUtils.isEmpty(stu_file)) {
            // With no stored avatar path, the image view keeps whatever it showed before.
            GlideUtils.displayRoundImg(getContext(), stu_file, ivMyHead);
        }
        if (!TextUtils.isEmpty(stu_name)) {
            // Example: "12345678901" gives "123" from indices 0 to 2 and "8901" from 7 to 10,
            // shown as "123****8901"; a ten-digit or mixed nickname is shown unchanged.
            if (isNumeric(stu_name) && stu_name.length() == 11) {
                name.setText(stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11));
            } else {
                name.setText(stu_name);
            }
        } else {
            // No length or digit check runs here, so substring(7, 11) requires the stored phone
            // number to have at least eleven characters.
            if (!TextUtils.isEmpty(stu_phone)){
                name.setText(stu_phone.substring(0, 3) + "****" + stu_phone.substring(7, 11));
            }
        }
        // Unlike initView, this writes the label even when the stored number is empty, and it does
        // not update Constants.PHONETS.
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.tsphone);
        tvMyTousu.setText("投诉电话:" + sp);
    }


    /**
     * 点击
     */
    @OnClick({R.id.lin_my_head, R.id.ll_my_feed, R.id.ll_my_relation, R.id.tv_my_tousu, R.id.ll_my_address, R.id.ll_my_set
            , R.id.ll_my_online, R.id.ll_my_order, R.id.ll_my_contarct, R.id.tv_my_scan, R.id.ll_my_teacher})
    public void onViewClicked(View view) {
        // Only the branches that need extras or call startActivity directly use intent; the others
        // go through goTo.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lin_my_head://个人中心
                intent = new Intent(getContext(), UpdateInfoActivity.class);
                // The four cached profile values from getUser are passed along so that the edit
                // screen starts filled in.
                intent.putExtra("email",stu_email);
                intent.putExtra("name",stu_name);
                intent.putExtra("file",stu_file);
                intent.putExtra("phone",stu_phone);
                startActivity(intent);
                break;
            case R.id.ll_my_teacher:
                goTo(MyTeacherActivity.class);
                break;
            case R.id.ll_my_contarct://合同
                goTo(ContractActivity.class);
                break;
            case R.id.ll_my_feed://意见反馈
                goTo(FeedActivity.class);
                break;
            case R.id.ll_my_address://我的地址
                goTo(MyAddressActivity.class);
                break;
            case R.id.ll_my_online://在线答疑
                intent = new Intent(getContext(), OnlineAnswerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_tousu://投诉电话
                intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Uses the shared static number, which initView sets only when one is stored;
                // ACTION_DIAL opens the dialer with the number filled in.
                intent.setData(Uri.parse("tel:" + Constants.PHONETS));
                startActivity(intent);
                break;
            case R.id.ll_my_relation://联系我们

                getPopupWindow();
                break;
            case R.id.ll_my_set://设置
                goTo(SettingtsActivity.class);
                break;
            case R.id.tv_my_scan://扫一扫
                // The scanner opens only when storage read, storage write and camera are all
                // granted; if any one is missing, AuthorityDialog receives all three permissions
                // with the "扫码登录" label instead.
                if (
                        (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) &&
                                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) &&
                                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED)
                        ) {
                    goTo(CaptureActivity.class);
                } else {

                    new AuthorityDialog("扫码登录", getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).show();

                }
                break;

            case R.id.ll_my_order://订单
                goTo(OrderActivity.class);
                break;
        }
    }

    /**
     * The pattern allows zero or more digits, so an empty string also counts as numeric, but
     * getUser calls this only after ruling out empty names. matches() tests the whole string, so
     * "123a" gives false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 联系我们
     */
    private void getPopupWindow() {
        // Builds a new popup from the contact layout on every tap: the complaint field shows
        // Constants.PHONETS and the technical-support field Constants.PHONE.
        View view = View.inflate(getContext(), R.layout.activity_details_cinema, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable, together with the focusable and outside-touchable flags, lets a
        // tap outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overrides the MATCH_PARENT height given to the constructor, so the popup is full width
        // but only as tall as its content, anchored at the bottom centre of the decor view.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView tou = view.findViewById(R.id.tou);
        TextView jishu = view.findViewById(R.id.jishu);
        jishu.setText(Constants.PHONE);
        tou.setText(Constants.PHONETS);
        ImageView close = view.findViewById(R.id.close);
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alpha is restored both here and in the dismiss listener, so either path leaves
                // the window at 1.
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each number label dials the number it shows through CallUtill, which receives
                // the fragment itself rather than a context.
                CallUtill.callPhone(MyFragment.this,Constants.PHONETS);
            }
        });
        jishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallUtill.callPhone(MyFragment.this,Constants.PHONE);
            }
        });
        // Dims the activity only once showAtLocation has actually shown the popup; the dismiss
        // listener undoes it.
        if (popupWindow.isShowing()) {
            backgroundAlpha(0.8f);
        }
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque and 0.8 is the dim used while
     * the popup is open. FLAG_DIM_BEHIND is added on every call, and setAttributes must run for
     * the changed params to take effect.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onScuess(Object o) {
        // Replies of other types are ignored; because instanceof is already false for null, the
        // next check can only catch a missing data object.
        if (o instanceof CourseTopBean) {
            CourseTopBean courseTopBean = (CourseTopBean) o;
            if (courseTopBean == null || courseTopBean.getData() == null) {
                return;
            }
            try {

                CourseTopBean.DataBean data = courseTopBean.getData();
                // The formatted text must contain "分钟" and end in a one-character unit: numbers
                // get 1.2x and units 0.9x. Example: a seven-character string with "分钟" at index 2
                // gets 1.2x on 0 to 2, 0.9x on 2 to 4, 1.2x on 4 to 6 and 0.9x on the last
                // character. If "分钟" is missing, lastIndexOf gives -1, setSpan throws, and the
                // catch leaves the old text.
                String todayText = DateUtil.formatStudyTime(data.getToday());
                SpannableString spannableString1 = new SpannableString(todayText);
                spannableString1.setSpan(new RelativeSizeSpan(1.2f), 0, todayText.lastIndexOf("分钟"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(0.9f), todayText.lastIndexOf("分钟"), todayText.lastIndexOf("分钟") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(1.2f), todayText.lastIndexOf("分钟") + 2, todayText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(0.9f), todayText.length() - 1, todayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTodayNum.setText(spannableString1);
                // The total is formatted the same way; if it throws, today's counter has already
                // been updated and only the total keeps its old text.
                String totalText = DateUtil.formatStudyTime(data.getTotal());
                SpannableString spannableString = new SpannableString(totalText);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, totalText.lastIndexOf("分钟"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.9f), totalText.lastIndexOf("分钟"), totalText.lastIndexOf("分钟") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), totalText.lastIndexOf("分钟") + 2, totalText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.9f), totalText.length() - 1, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAllNum.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed counter request changes nothing on screen, so the counters keep their last values
     * or the "0" set in initData.
     */
    @Override
    public void onFaile(String msg) {

    }
}
