/*
 * Lets the user pick videos from a list passed in by intent and queue the picked ones for download
 * at a chosen definition. onCreate reads the video list and the course, subject, type and project
 * ids and names from the intent. It then totals the stored download sizes for the logged-in
 * student to show used versus free space, and finally calls getData to bind the list and onClick
 * to wire the buttons. Selection lives in each HuodeVideoInfo's selected-download flag, which the
 * adapter, the select-all toggle and getConfirmDownload all share. The definition field is set
 * through the popup and is the value stored in each new download record.
 */
package net.valmezo.app.activity.course.download;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.course.course.download.DownloadedVideoListAdapter;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.download.DataSet;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.download.DownloadController;

//缓存页面
public class DownloadActivity extends AppCompatActivity {

    private ListView download_list;
    private RelativeLayout download_rl;
    private TextView download_distinct_text;
    private TextView download_memory_text;
    private TextView download_btn;
    private RelativeLayout im_back;
    private LinearLayout select_all;
    private ImageView collect_course_list_unchecked_img;
    private TextView check_all;
    private TextView toolbar_right_test;
    private TextView toolbar_read_test;
    /**
     * Replaced in onCreate by the intent's list. The adapter and every click handler index into
     * this same list, so a flag set anywhere is the one getConfirmDownload reads.
     */
    private ArrayList<HuodeVideoInfo> videoList = new ArrayList<>();
    private TextView distinct;
    private TextView finish;
    private TextView high_distinct;
    private DownloadedVideoListAdapter newDownloadedListAdapter;
    /**
     * Student id taken from the intent and written into each new download record. It is separate
     * from the preference value used for the size total in onCreate.
     */
    private String stuId;
    private int courseId;
    private String courseName;
    private int subjectId;
    private String subjectName;
    private int subjectTypeId;
    private String subjectTypeName;
    private int projectId;
    private String projectName;
    private String verificationCode;
    /**
     * Definition recorded with each queued download. Picking 清晰 in the popup sets it to 0 and
     * picking 高清 sets it to 20; it starts at 0.
     */
    private int definition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        ImmersionBar.with(this)
                .transparentStatusBar()// 透明状态栏，不写默认透明色
                .transparentNavigationBar()// 透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
                .fitsSystemWindows(true)// 使用该属性,必须指定状态栏颜色,不指定默认透明色
                .statusBarDarkFont(true)// 状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .fullScreen(false)      // 有导航栏的情况下,activity全屏显示,也就是activity最下面被导航栏覆盖,不写默认非全屏
                .init();
        // Must be read before getData, which hands this same list object to the adapter.
        videoList=getIntent().getParcelableArrayListExtra("videoDatas");
        Intent intent = getIntent();
        stuId=intent.getStringExtra("stu_id");
        courseId=intent.getIntExtra("courseId",0);
        courseName=intent.getStringExtra("courseName");
        subjectId=intent.getIntExtra("subjectId",0);
        subjectName=intent.getStringExtra("subjectName");
        subjectTypeId=intent.getIntExtra("subjectTypeId",0);
        subjectTypeName=intent.getStringExtra("subjectTypeName");
        projectId=intent.getIntExtra("projectId",0);
        projectName=intent.getStringExtra("projectName");
        // Fetched once here and reused for every record that getConfirmDownload inserts.
        verificationCode = MultiUtils.getVerificationCode();
        download_list = findViewById(R.id.download_list);
        download_rl = findViewById(R.id.download_rl);
        download_btn = findViewById(R.id.download_btn);
        download_distinct_text = findViewById(R.id.download_distinct_text);
        download_memory_text = findViewById(R.id.download_memory_text);
        // Student id from shared preferences. It is compared against each record's stuId so that
        // only this student's downloads count toward the "已下载" total.
        String stu_id = SharedPreferencesUtil.getInstance(DownloadActivity.this).getSP(Constants.stu_id);
        long hasRead = 0;
        List<DownloadInfo> downloadInfos=  DataSet.getDownloadInfos();
        // Sums the end value of each matching record as bytes already downloaded. For example,
        // records ending at 1048576 and 524288 give 1572864, which formatFileSize shows as roughly
        // 1.5 MB.
        for (int i=0;i<downloadInfos.size();i++){
            DownloadInfo downloadInfo=downloadInfos.get(i);
            if (!TextUtils.isEmpty(downloadInfo.getStuId())){
                String stuId = downloadInfo.getStuId();
                if(stu_id.equals(stuId)){
                    // getEnd is parsed as a long and added as a long.
                    hasRead +=Long.valueOf(downloadInfo.getEnd()).longValue();
                }
            }
        }
        // Free internal storage, returned already formatted as text by FileUtil.
        String residueMemory = FileUtil.getInternalAvailSize(this);
        String hasReads = Formatter.formatFileSize(this, hasRead);
        download_memory_text.setText("已下载"+hasReads+",剩余"+residueMemory+"可用");
        im_back = findViewById(R.id.im_back);
        select_all = findViewById(R.id.select_all);
        collect_course_list_unchecked_img = findViewById(R.id.collect_course_list_unchecked_img);
        check_all = findViewById(R.id.check_all);
        toolbar_right_test = findViewById(R.id.toolbar_right_test);
        toolbar_read_test = findViewById(R.id.toolbar_read_test);
        // Both calls run only after every view field is found, because they attach listeners to
        // those views. getData also creates the adapter that the select-all handler checks for.
        getData();
        onClick();
    }

    public void onClick() {
        // Opens DownloadCourseActivity with downing=1, which makes that screen start on its second
        // page (下载中).
        toolbar_right_test.setOnClickListener(view -> {
            Intent intent = new Intent(DownloadActivity.this, DownloadCourseActivity.class);
            intent.putExtra("downing",1);
            startActivity(intent);

        });
        download_rl.setOnClickListener(view -> getPopupWindow());
        //返回
        im_back.setOnClickListener(view -> finish());
        //下载
        download_btn.setOnClickListener(view -> getConfirmDownload(definition));
        // The current label decides the action. 全选 sets every flag and changes the label to 取消全选;
        // any other text clears every flag and restores 全选. If the adapter is still null, neither
        // the flags nor the label change.
        select_all.setOnClickListener(view -> {
            String selectText = check_all.getText().toString();
            if(selectText.equals("全选")){
                if(newDownloadedListAdapter != null){
                    for(int i=0;i<videoList.size();i++){
                        videoList.get(i).setSelectedDownload(true);
                        newDownloadedListAdapter.notifyDataSetChanged();
                    }
                    collect_course_list_unchecked_img.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                    check_all.setText("取消全选");
                }

            }else {
                if(newDownloadedListAdapter != null){
                    for(int j=0;j<videoList.size();j++){
                        videoList.get(j).setSelectedDownload(false);
                        newDownloadedListAdapter.notifyDataSetChanged();
                    }
                    collect_course_list_unchecked_img.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                    check_all.setText("全选");
                }
            }
        });
    }

    public void getData() {
        // The adapter also receives the select-all label, its checkbox image and the download
        // button, so it can update them itself when the selection changes.
        newDownloadedListAdapter= new DownloadedVideoListAdapter(DownloadActivity.this,videoList,check_all,collect_course_list_unchecked_img,download_btn);
        download_list.setAdapter(newDownloadedListAdapter);
        // Tapping a row flips only that video's flag. Position i indexes videoList directly, which
        // holds because the adapter was built on this same list.
        download_list.setOnItemClickListener((adapterView, view, i, l) -> {
            HuodeVideoInfo video = videoList.get(i);
            if(video.isSelectedDownload()){
                video.setSelectedDownload(false);
            }else {
                video.setSelectedDownload(true);
            }
            newDownloadedListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Inserts a download record for each selected video that DownloadController does not already
     * know, counting only the inserts; sharp is the definition to store. Videos that already exist
     * are skipped silently, so a selection made up only of existing videos hides the badge and
     * shows no toast.
     */
    public void getConfirmDownload(int sharp) {
        int downNum =0;
        for(int i=0; i<videoList.size(); i++){
            HuodeVideoInfo huodeVideoInfo = videoList.get(i);
            if(huodeVideoInfo.isSelectedDownload()){
                String knowledgeName = huodeVideoInfo.getVideoTitle();
                String knowledgeLogo = huodeVideoInfo.getVideoCover();
                String knowledgeTime = huodeVideoInfo.getVideoTime();

                boolean isExist = DownloadController.getIsExist(getBaseContext(), huodeVideoInfo.getVideoId());
                if(!isExist){
                    // The record takes the video id, the shared verification code, the title, the
                    // cover, the definition, the intent's student id, the duration, and the
                    // project, subject, type and course ids and names. The title is passed twice.
                    DownloadController.newInsertDownloadInfo(huodeVideoInfo.getVideoId(),verificationCode,knowledgeName,0,
                            knowledgeLogo,
                            sharp,
                            stuId,
                            knowledgeTime,
                            projectId,
                            projectName,
                            subjectId,
                            subjectName,
                            subjectTypeId,
                            subjectTypeName,
                            courseId,
                            knowledgeName);
                    downNum+=1;
                }
            }
        }
        // Example: three selected videos, one of them already stored, give downNum 2, so the badge
        // shows "2 " and the queue toast appears.
        if(downNum >0){
            toolbar_read_test.setVisibility(View.VISIBLE);
            toolbar_read_test.setText(downNum+" ");
            MultiUtils.showToast(this, "文件已加入下载队列");
        }else {
            toolbar_read_test.setVisibility(View.GONE);
        }
    }



    /**
     * Builds a new definition picker every time the definition row is tapped and shows it at the
     * bottom of the screen. The distinct, high_distinct and finish fields are reassigned to the
     * views of this new popup.
     */
    private void getPopupWindow() {
        View contentView = View.inflate(DownloadActivity.this, R.layout.activity_definition, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Setting the height after construction replaces the MATCH_PARENT height given to the
        // constructor, so the popup covers only its content and keeps the full width.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        distinct = contentView.findViewById(R.id.distinct);
        high_distinct = contentView.findViewById(R.id.high_distinct);
        finish = contentView.findViewById(R.id.finish);

        // Full opacity is restored however the popup closes, whether through any of its buttons or
        // an outside tap.
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
        // Highlights the current choice. A value of 20 marks 高清, and any other value marks 清晰.
        if(definition==20){
            distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.color537BFE));
        }else {
            distinct.setTextColor(getResources().getColor(R.color.color537BFE));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
        }

        distinct.setOnClickListener(view -> {
            definition = 0;
            download_distinct_text.setText("清晰");
            distinct.setTextColor(getResources().getColor(R.color.color537BFE));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            finish.setTextColor(getResources().getColor(R.color.black));
            popupWindow.dismiss();
        });

        // Stores 20 as the definition and updates the label on the main screen before closing.
        high_distinct.setOnClickListener(view -> {
            definition = 20;
            download_distinct_text.setText("高清");
            distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.color537BFE));
            finish.setTextColor(getResources().getColor(R.color.black));
            popupWindow.dismiss();
        });

        // Only recolors the options and closes the popup; definition keeps whatever value it had
        // before.
        finish.setOnClickListener(view -> {
            distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            finish.setTextColor(getResources().getColor(R.color.color537BFE));
            popupWindow.dismiss();
        });
        // Dimming is applied only after showAtLocation has made the popup visible.
        if (popupWindow.isShowing()) {
            backgroundAlpha(0.8f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window. FLAG_DIM_BEHIND is added on every call
        // and never cleared; the call with 1f from the dismiss listener brings back full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
