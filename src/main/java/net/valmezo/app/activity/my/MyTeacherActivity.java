/*
 * Shows the signed-in user's assigned teacher, an empty page or an error page, and lets the user
 * rate that teacher. initData calls getData, which asks MyTeacherPresenter for the teacher using
 * the stored token, and the reply comes back through onScuess or onFaile. A successful load fills
 * teac_id and teac_u_name and makes the evaluate entry visible. That entry opens showEvaluateDialog's
 * dialog, which sets score_type and comment, and postComment then posts them through the same
 * presenter.
 */
package net.valmezo.app.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.EvaluateTypeAdapter;
import net.valmezo.app.adapter.mine.TeacherAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.TeacherBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.MyTeacherPresenter;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;

/**
 * Acts as the presenter's view: onScuess and onFaile are its only inbound callbacks, for both the
 * teacher load and the evaluation post.
 */
public class MyTeacherActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.iv_my_teacher_nodata)
    ImageView imgKong;
    @BindView(R.id.tv_my_teacher_nodata)
    TextView classTeacher;
    @BindView(R.id.tv_my_teacher_zixun)
    TextView zixun;
    @BindView(R.id.rl_my_teacher_nodata)
    RelativeLayout kong;
    @BindView(R.id.tv_my_teacher_phones)
    TextView phones;
    @BindView(R.id.rv_my_teacher)
    RecyclerView recyclerView;
    @BindView(R.id.tv_my_teacher_retry)
    TextView retry;
    @BindView(R.id.ll_my_teacher_main)
    LinearLayout ll_my_teacher_main;
    @BindView(R.id.tv_my_teacher_go_evalute)
    TextView go_evalute;


    private EvaluateTypeAdapter evaluateTypeAdapter;
    private MyTeacherPresenter myTeacherPresenter;
    /**
     * Filled from the loaded record in onScuess and sent by postComment; they keep their defaults
     * (0 and null) until a load succeeds.
     */
    private int teac_id;
    private String  teac_u_name;
    private String evaluateType;
    /**
     * 0 means no rating has been chosen, and the dialog's submit button refuses to send while it
     * is 0. Tapping an option sets a value from 1 to 5.
     */
    private int score_type=0;
    private String comment= "";
    /**
     * Sent unchanged as commit_type with every evaluation.
     */
    private int comm_type=2;
    private int isLater=0;


    /**
     * Builds a new presenter on every call, retries included, and starts the load. The result
     * arrives asynchronously in onScuess or onFaile, which also dismiss the loading indicator.
     */
    public void getData() {
        myTeacherPresenter=new MyTeacherPresenter(this);
        myTeacherPresenter.getLearnHelper(returnToken(this));
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void initView() {

         }

    @Override
    protected void initData() {
        score_type=0;
        toolbarTitle.setText("我的学管师");
        getData();
        phones.setText(Constants.PHONE);
    }

    //复制文本到剪切板
    public void copytext(String str){
        // Puts str on the system clipboard as plain text and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label",str));
        ToastUtil.showText(this,"复制成功");
    }


    @OnClick({R.id.im_back,R.id.tv_my_teacher_phones,
            R.id.tv_my_teacher_retry,R.id.tv_my_teacher_go_evalute})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.tv_my_teacher_phones:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                i.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(i);
                break;

            case R.id.tv_my_teacher_go_evalute:
                showEvaluateDialog();

                break;

            case R.id.tv_my_teacher_retry:
                // The loading indicator shown here is dismissed by whichever callback answers the
                // new request.
                showLoading();
                getData();
                break;
            default:
                break;
        }
    }


    /**
     * Builds and shows the rating dialog: five satisfaction options in a grid, a comment box with
     * a character counter, a submit button and a close button.
     */
    public void showEvaluateDialog() {

        try{
            score_type=0;
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_evaluate, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        // Back presses and outside taps don't close it; only later_mo or a successful submit
        // dismisses it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView later_mo=dialogView.findViewById(R.id.later_mo);
        TextView go_evalute=dialogView.findViewById(R.id.go_evalute);
            TextView text_num=dialogView.findViewById(R.id.text_num);
            TextView text_uname=dialogView.findViewById(R.id.text_uname);

            RecyclerView type_re=dialogView.findViewById(R.id.type_re);

            EditText ed_evaluate=dialogView.findViewById(R.id.ed_evaluate);


            text_uname.setText("学员您好,请对您的学管师"+teac_u_name+"进行评价:");

        final List<String>options=new ArrayList<>();
            options.add("非常满意");
            options.add("满意");
            options.add("一般");
            options.add("不满意");
            options.add("非常不满意");

            // Held in a field so the item listener below can move the highlighted selection.
            evaluateTypeAdapter = new EvaluateTypeAdapter(this,options);


        // With three columns, the five options take two rows, three on the first and two on the
        // second.
        type_re.setLayoutManager(new GridLayoutManager(this,3));
        type_re.setAdapter(evaluateTypeAdapter);

        ed_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is rewritten after each edit. For example, 37 characters gives
                // "37/200". The 200 is only the displayed limit here.
                text_num.setText(ed_evaluate.getText().toString().length()+"/200");
            }
        });

        evaluateTypeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemListener() {
            @Override
            public void onClick(View itemView, int position, String s) {
                // For example, tapping the third option (position 2) gives a score of 5 - 2 = 3.
                evaluateTypeAdapter.setDefSelect(position);
                evaluateType=options.get(position);

                //第一项"非常满意"为5分,依次递减
                score_type=5-position;

            }
        });



        go_evalute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A value of 0 here means no option has been tapped, so a submission without a
                // rating is blocked with a toast.
                if (score_type==0){
                    Toast.makeText(MyTeacherActivity.this,"请选择满意度",Toast.LENGTH_SHORT).show();
                }else{
                    isLater = 2;
                    // The text is read once, at submit time. An empty box sends an empty string.
                    comment = ed_evaluate.getText().toString();
                    postComment();
                    dialog.dismiss();
                }

            }
        });


        // Closes the dialog without calling postComment.
        later_mo.setOnClickListener(view -> {
            dialog.dismiss();

        });



        dialog.show();

        Window window = dialog.getWindow();
        // The background is changed only after show(), when the dialog's window is available.
        // Making it transparent lets the inflated layout's own background show.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e){

        }

    }


    /**
     * Packs the teacher id and name, comm_type, the 1–5 score and the comment into the request map
     * and posts it with the stored token. The reply comes back through onScuess or onFaile.
     */
    public void postComment() {
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("teacher_id",teac_id);
        hashMap.put("teacher_name",teac_u_name);
        hashMap.put("commit_type",comm_type);
        hashMap.put("score_type",score_type);
        hashMap.put("comment",comment);
        myTeacherPresenter.postComment(returnToken(this),hashMap);
    }


    /**
     * Dispatches on the result type. A TeacherBean is the teacher load; for a GlobalBean, the
     * message is shown only when its code is non-zero.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if(o instanceof TeacherBean){
            TeacherBean teacherBean=(TeacherBean)o;
            // A non-zero code and a missing data object both lead to the empty page.
            if(teacherBean.getCode()==0){
                TeacherBean.ListBean data=teacherBean.getData();
                if(data!=null){
                    // The evaluate entry appears only on this branch, right after teac_id and
                    // teac_u_name are set.
                    go_evalute.setVisibility(View.VISIBLE);
                    teac_id = data.getUserid();
                    teac_u_name = data.getName();
                    ll_my_teacher_main.setVisibility(View.VISIBLE);
                    kong.setVisibility(View.GONE);
                    // errorData hides the list; a retry that succeeds shows it again.
                    recyclerView.setVisibility(View.VISIBLE);
                    // The single teacher record is wrapped in a one-item list to fill the
                    // RecyclerView.
                    List<TeacherBean.ListBean> list = new ArrayList<>();
                    list.add(data);
                    TeacherAdapter teacherAdapter = new TeacherAdapter(this, list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(teacherAdapter);
                }else{
                    noData();
                }
            }else{
                noData();
            }
        } else  if(o instanceof GlobalBean){

            GlobalBean globalBean=(GlobalBean)o;
            String msg=globalBean.getMsg();
            if(globalBean.getCode()!=0){
                Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
            }

        }
    }

    //无数据页面
    private void noData(){
        // Hides the evaluate entry first, then swaps the main content for the empty page. The
        // message depends on the stored is_stu flag.
        go_evalute.setVisibility(View.GONE);
        String is_stu=SharedPreferencesUtil.getInstance(this).getSP(Constants.is_stu);
        // The view fields are null once the bindings are cleared, so this return skips the page
        // switch after the views are gone.
        if(imgKong==null){
            return;
        }
        ll_my_teacher_main.setVisibility(View.GONE);
        kong.setVisibility(View.VISIBLE);
        imgKong.setBackground(getResources().getDrawable(R.mipmap.iv_no_teacher));
        // A value of "1" shows the waiting message and hides the consult and phone rows. Any other
        // value keeps the phone row, so the user can still reach Constants.PHONE.
        if(is_stu.equals("1")){
            classTeacher.setText("学管师正在快马加鞭的赶来!");
            zixun.setVisibility(View.GONE);
            phones.setVisibility(View.GONE);
        }else{
            classTeacher.setText("报名后就会有专属的学管师为您服务了哦");
            zixun.setText("如有疑问请拨打电话咨询");
            phones.setVisibility(View.VISIBLE);
        }

    }


    //无网络或加载失败页面
    public void errorData() {
        // The network check chooses between the offline message and image and the load-failure
        // message and image.
        if(!NetUtil.isNetworkAvailable(this)){
            classTeacher.setText("您的网络好像出现了点问题");
            zixun.setText("点击按钮再试一下吧!");
            imgKong.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        }else{
            imgKong.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            classTeacher.setText("数据加载失败");
            zixun.setText("请点击重试");
        }

        // Shared by both cases. The retry button shown here leads back to getData through
        // onViewClicked.
        retry.setVisibility(View.VISIBLE);
        kong.setVisibility(View.VISIBLE);
        phones.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String error) {
        // Every failure reported to this view switches to the error page.
        dismissLoading();
        errorData();
    }
}
