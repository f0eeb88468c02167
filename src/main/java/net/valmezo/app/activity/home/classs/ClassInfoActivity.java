/*
 * Shows the detail page for one class item passed in the launching Intent: an image carousel,
 * name, price, description, labels and a two-page pager, plus a bottom dialog for signing up to a
 * trial. initData reads the "data" extra, fills the views and asks ClassListPresenter for the
 * class tags. The same presenter sends the sign-up form. Both replies come back through onScuess,
 * which tells them apart by type: a ClassTagBean fills two info lines, and a NewPayBean closes the
 * dialog and shows a result toast. Carousel autoplay follows onStart and onStop.
 */
package net.valmezo.app.activity.home.classs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.classs.ClassInfoAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.home.classs.ClassList;
import net.valmezo.app.bean.home.classs.ClassTagBean;
import net.valmezo.app.bean.my.NewPayBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.home.ClassListPresenter;
import net.valmezo.app.util.GlideUtils;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.CustomBanner;
import net.valmezo.app.view.CustomTouchViewPager;

public class ClassInfoActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.banner_class_top)
    CustomBanner bannerTop;
    @BindView(R.id.tv_class_info_title)
    TextView tv_class_info_title;
    @BindView(R.id.tv_class_info_price)
    TextView tv_class_info_price;
    @BindView(R.id.tv_class_info_content)
    TextView tv_class_info_content;
    @BindView(R.id.tv_class_info_time)
    TextView tv_class_info_time;
    @BindView(R.id.tv_class_info_long)
    TextView tv_class_info_long;
    @BindView(R.id.tv_class_info_type)
    TextView tv_class_info_type;
    @BindView(R.id.tv_class_info_class)
    TextView tv_class_info_class;
    @BindView(R.id.tv_class_info_teacher)
    TextView tv_class_info_teacher;
    @BindView(R.id.vp_class_info)
    CustomTouchViewPager vp_class_info;

    /**
     * Created in initData. The dialog's submit button also uses it, so the dialog depends on
     * initData having run first.
     */
    private ClassListPresenter classListPresenter;
    /**
     * The class name from the intent. It is shown as the title and sent as class_name in the
     * sign-up form.
     */
    private String classname;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_class_info;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("班型详情");

    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view, so its results arrive in onScuess and
        // onFaile.
        classListPresenter = new ClassListPresenter(this);
        Intent intent = getIntent();
        // The launching Intent must carry a ClassList.DataItemBean under "data". Its carousel
        // string and class label are used without null checks.
        ClassList.DataItemBean classItem = intent.getParcelableExtra("data");
        // The carousel value is a comma-separated list of image paths; for example, "a.jpg,b.jpg"
        // gives two carousel pages.
        String[] split = classItem.getCarousel().split(",");
        //轮播图
        List<String> titles = new ArrayList<>();
        List<String> bannList = new ArrayList<>();
        // Adds one placeholder title per image ("banner0", "banner1", …) so the titles list
        // matches the image list in length. The title view is hidden later anyway.
        for (int i = 0; i < split.length; i++) {
            titles.add("banner" + i);
            bannList.add(split[i]);
        }
        // The carousel hands each entry of bannList to the loader as an Object, so it is cast back
        // to the path String and loaded with rounded corners.
        bannerTop.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                String path = (String) o;
                GlideUtils.displayRoundsImg(context, path, imageView);
            }
        });
        bannerTop.setBannerTitles(titles);
        bannerTop.setImages(bannList);
        bannerTop.setBannerStyle(4);
        bannerTop.setIndicatorGravity(6);
        bannerTop.setViewPagerIsScroll(true);
        bannerTop.isAutoPlay(true);
        // Waits 3000 ms between slides.
        bannerTop.setDelayTime(3000);
        bannerTop.start();
        bannerTop.setTitleViewVisibility(View.GONE);
        // Posted so it runs after layout, when getWidth returns the measured width rather than 0.
        // Height is width / 1.92, truncated: a 1080 px width gives 562 px.
        bannerTop.post(new Runnable() {
            @Override
            public void run() {
                int width = bannerTop.getWidth();
                ViewGroup.LayoutParams layoutParams = bannerTop.getLayoutParams();
                layoutParams.height = (int) (width / 1.92);
                bannerTop.setLayoutParams(layoutParams);
            }
        });
        classname = classItem.getName();
        tv_class_info_title.setText(classname);
        int a_price = classItem.getA_price();
        // The price is in cents: a stored 12345 shows as ￥123.45.
        tv_class_info_price.setText("￥" + new java.text.DecimalFormat("0.00").format(a_price / 100.0));
        tv_class_info_content.setText(classItem.getDescs());
        String class_label = classItem.getClass_label();
        // Turns the comma-separated labels into space-separated text: "a,b" becomes "a b".
        tv_class_info_type.setText(class_label.replace(",", " "));
        // Blank placeholders that onScuess overwrites once the class tags arrive.
        tv_class_info_time.setText(" ");
        tv_class_info_long.setText(" ");
        Map<String, Object> map = new HashMap<>();
        // The class id is the only request parameter. The reply is a ClassTagBean handled in
        // onScuess.
        map.put("class_id", classItem.getId());
        classListPresenter.classTab(returnToken(this), map);
        // The pager's two pages are the ones the tab clicks in onViewClicked select: page 0 for
        // the class tab and page 1 for the teacher tab.
        ClassInfoAdapter classInfoAdapter = new ClassInfoAdapter(this, classItem.getClass_img(), classItem.getContent_img(), vp_class_info);
        vp_class_info.setAdapter(classInfoAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        vp_class_info.setOffscreenPageLimit(2);
        vp_class_info.setCurrentItem(0);
    }


    /**
     * One handler shared by four views, wired up in ClassInfoActivity_ViewBinding, which
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.im_back, R.id.tv_class_info_class, R.id.tv_class_info_commit, R.id.tv_class_info_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_class_info_class:
                // Tab selection lives only in the backgrounds: the chosen tab gets the highlight
                // drawable, the other tab's background is cleared, and the pager follows.
                tv_class_info_class.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                tv_class_info_teacher.setBackground(null);
                vp_class_info.setCurrentItem(0);
                break;
            case R.id.tv_class_info_teacher:
                tv_class_info_class.setBackground(null);
                tv_class_info_teacher.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                vp_class_info.setCurrentItem(1);
                break;
            case R.id.tv_class_info_commit:
                getPopRatifyAnAccord();
                break;
        }
    }

    /**
     * Replaced by every call to getPopRatifyAnAccord, so onScuess only ever dismisses the most
     * recently built dialog.
     */
    private AlertDialog signUpDialog;

    /**
     * Builds a new sign-up dialog on every call, wires its fields and submit button, then shows it
     * full width at the bottom of the screen. Because setCancelable(false) is used, the back key
     * does not close it. Only the close icon or a successful reply in onScuess dismisses it.
     */
    public void getPopRatifyAnAccord() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ratify_an_accord, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        signUpDialog = builder.create();
        Button button = view.findViewById(R.id.guanbi);
        RelativeLayout pop_naneRl = view.findViewById(R.id.pop_naneRl);
        RelativeLayout pop_pswdRl = view.findViewById(R.id.pop_pswdRl);
        RelativeLayout pop_succeed_Rl = view.findViewById(R.id.pop_succeed_Rl);
        RelativeLayout pop_fall_Rl = view.findViewById(R.id.pop_fall_Rl);
        TextView pop_text = view.findViewById(R.id.pop_text);
        ImageView pop_imgBtn = view.findViewById(R.id.pop_imgBtn);
        ImageView pop_eliminate_img = view.findViewById(R.id.pop_eliminate_img);
        ImageView pop_sf_eliminate = view.findViewById(R.id.pop_sf_eliminate);
        TextView pop_fall_text = view.findViewById(R.id.pop_fall_text);
        EditText pop_name_ed = view.findViewById(R.id.pop_name_ed);
        EditText pop_ed = view.findViewById(R.id.pop_ed);
        pop_ed.setFocusable(true);
        pop_ed.setFocusableInTouchMode(true);
        // Limits the phone field to digits and at most 11 characters. Since submit rejects
        // anything shorter than 11, a phone number is accepted only at exactly 11 digits.
        pop_ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        pop_ed.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        pop_ed.setInputType(InputType.TYPE_CLASS_PHONE);

        pop_text.setText("报名试听");
        // The clear icons are visible only while their own field has focus.
        pop_name_ed.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                pop_eliminate_img.setVisibility(View.VISIBLE);
            } else {
                pop_eliminate_img.setVisibility(View.GONE);
            }
        });
        pop_ed.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                pop_sf_eliminate.setVisibility(View.VISIBLE);
            } else {
                pop_sf_eliminate.setVisibility(View.GONE);
            }
        });

        pop_imgBtn.setOnClickListener(v -> {
            signUpDialog.dismiss();
        });
        button.setText("提交");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A status of 1 shows the no-network toast. A status of 0 or 2 goes on to validate
                // the form. Any other value does nothing.
                int netWorkStart = NetTwoUtil.getNetWorkStart(ClassInfoActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                    ToastUtil.showText(ClassInfoActivity.this, "网络不可用，请检查网络");

                } else if (netWorkStart == NetTwoUtil.NETWORK_MOBILE || netWorkStart == NetTwoUtil.NETWORK_WIFI) {
                    // The name needs at least 2 characters. It is checked before the phone, so
                    // only the first failing rule is reported.
                    if (pop_name_ed.getText().toString().length() < 2) {
                        Toast.makeText(ClassInfoActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                    } else if (pop_ed.getText().toString().length() < 11) {
                        Toast.makeText(ClassInfoActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        // The form sends the project id and name saved in shared preferences,
                        // together with the class name and the two typed fields.
                        int projectId = SharedPreferencesUtil.getInstance(ClassInfoActivity.this).getIntSP(Constants.projectId);
                        String projectName = SharedPreferencesUtil.getInstance(ClassInfoActivity.this).getSP(Constants.projectName);
                        Map<String, Object> map = new HashMap<>();
                        map.put("pid", projectId);
                        map.put("pname", projectName);
                        map.put("class_name", classname);
                        map.put("name", pop_name_ed.getText().toString());
                        map.put("phone", pop_ed.getText().toString());
                        // The dialog stays open until the NewPayBean reply reaches onScuess.
                        classListPresenter.addUserInfo(returnToken(ClassInfoActivity.this), map);
                    }

                }
            }
        });

        // Window settings are applied only when the dialog is newly shown: bottom gravity, full
        // width, wrapped height and no decor padding. The white and null backgrounds set here are
        // overridden by the transparent one set just after this block, which runs either way.
        if (!signUpDialog.isShowing()) {
            signUpDialog.show();
            Window window = signUpDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            signUpDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            signUpDialog.getWindow().setBackgroundDrawable(null);
        }
        Objects.requireNonNull(signUpDialog.getWindow())
                .setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onScuess(Object model) {
        // Replies are told apart only by their runtime type. Any other model is ignored.
        if (model instanceof NewPayBean) {
            NewPayBean newPayBean = (NewPayBean) model;

            // Code 0 closes the dialog and reports success. Any other code leaves the dialog open,
            // with the typed values still there for another try.
            if (newPayBean.getCode() == 0) {
                if (signUpDialog != null && signUpDialog.isShowing()) {
                    signUpDialog.dismiss();
                }
                ToastUtil.showText(ClassInfoActivity.this, "提交成功");
            } else {
                ToastUtil.showText(ClassInfoActivity.this, "提交失败");
            }
        }else if (model instanceof ClassTagBean){
            ClassTagBean classTagBean = (ClassTagBean) model;
            // The first tag's desc goes to tv_class_info_long and the second to
            // tv_class_info_time. Extra entries are ignored, and with fewer than two entries the
            // remaining line keeps its blank placeholder.
            if (classTagBean!=null&&classTagBean.getData()!=null&&classTagBean.getData().size()>0) {
                if (classTagBean.getData().size() >= 1) {
                    ClassTagBean.DataBean dataBean = classTagBean.getData().get(0);
                    tv_class_info_long.setText(dataBean.getDesc());
                }
                if (classTagBean.getData().size() >= 2) {
                    ClassTagBean.DataBean dataBean = classTagBean.getData().get(1);
                    tv_class_info_time.setText(dataBean.getDesc());
                }
            }
        }
    }

    /**
     * A failure while the sign-up dialog is showing is reported with a toast. The tag lines stay
     * blank and the dialog stays open.
     */
    @Override
    public void onFaile(String error) {
        if (signUpDialog != null && signUpDialog.isShowing()) {
            ToastUtil.showText(ClassInfoActivity.this, "提交失败");
        }
    }

    @Override
    public void onStart() {
        // Autoplay runs only between onStart and onStop, so the carousel does not advance while
        // the activity is not visible.
        super.onStart();
//开始轮播
        bannerTop.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
//结束轮播
        bannerTop.stopAutoPlay();

    }
}
