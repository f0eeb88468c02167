/*
 * Lists live course sessions in a RecyclerView and handles the two actions a row can offer:
 * booking an upcoming session and entering one that is in progress. onBindViewHolder picks a
 * button state from is_live and the start time. The booking button calls to_order, whose presenter
 * reports back through onScuess. The in-class button parses the row's client URL with parseUrl,
 * copies the values into fields through initEditTextInfo, then logs into the room with
 * doLiveLogin, whose success callback opens LivePlayActivity. Those room and viewer fields belong
 * to the whole adapter, so each click overwrites the values left by the previous one.
 */
package net.valmezo.app.adapter.course.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseLiveBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.live.LiveDirePresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.LogUtils;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.RoundedBackgroundSpan;

/**
 * Also acts as the presenter's view, so booking results from to_order arrive in onScuess and
 * onFaile.
 */
public class LiveStreamAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * Backing rows; getItemCount calls size() on this list, so it must not be null.
     */
    private List<CourseLiveBean.DataBean.ListBean> list;
    public Context mContext;
    private final Activity activity;

    /**
     * Replaces the whole list and redraws every row, including the footer.
     */
    public void setData(List<CourseLiveBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public LiveStreamAdapter(List<CourseLiveBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Any other view type, including the default 0 returned for data rows, builds a
     * HandViewHolder.
     */
    private static final int FOOT_VIEW = 1;

    private RoundedBackgroundSpan span;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is inflated without a parent, so the layout parameters of its XML root are
        // not applied against the RecyclerView.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two, parent, false);
            return new HandViewHolder(view);
        }

    }
    private SpannableString spannableString;
    private Drawable drawable;
    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(mContext, msg);
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The footer holder is skipped here because its text is fixed in its constructor.
        if (holder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) holder;
            CourseLiveBean.DataBean.ListBean dataBean = list.get(position);
            // Start and end times go through the same DateUtil helpers as the current time in
            // seconds computed below.
            int classtime = dataBean.getLive_at_start();
            int endClasstime = dataBean.getLive_at_end();
            String live_at_start = DateUtil.getStringTime(classtime);
            String live_at_end = DateUtil.getStringEnd(endClasstime);
            handViewHolder.history_text.setVisibility(View.GONE);
            handViewHolder.iv_live_time_state.setVisibility(View.GONE);
            handViewHolder.course_live_btn.setOnClickListener(null);
            handViewHolder.course_live_btn.setClickable(false);
            int live_id = dataBean.getLive_id();
            int is_live = dataBean.getIs_live();
            int isMarked = dataBean.getIs_mark();
            // Current time in whole seconds, narrowed to int so it can be formatted and compared
            // with the same helpers as the row's start time.
            long times2 = System.currentTimeMillis() / 1000;
            Long ts2 = new Long(times2);
            int nowSeconds = ts2.intValue();
            String nowTime = DateUtil.getStringTimes(nowSeconds);
            String live_at = DateUtil.getStringTimes(classtime);
            String liveName = dataBean.getLive_name();
            handViewHolder.course_live_text.setVisibility(View.INVISIBLE);
            handViewHolder.history_time.setVisibility(View.VISIBLE);
            handViewHolder.history_time.setText("开始时间:" + live_at_start + "-" + live_at_end);
            // A value starting with "http" is not written into the name view.
            live_instructor = dataBean.getLive_lecturer();
            if (!live_instructor.startsWith("http")) {
                handViewHolder.course_live_name_text.setText(live_instructor);
            }
            int curTime = Integer.parseInt(String.valueOf(DateUtil.getCurTimeLong()));
            if (DateUtil.compareNowTime(classtime, "yyyy-MM-dd HH:mm")) {
                DateUtil.getTimeDefence(classtime, curTime);
            } else {
                DateUtil.getTimeDefence(curTime, classtime);
            }
            // is_live 1 is an upcoming session and shows a starting-soon, stay-tuned or booking
            // state. 0 is a session in progress. Any other value leaves the button as it was.
            if (is_live == 1) {
                try {
                    long times = DateUtil.getTime(nowTime, live_at);
                    int daysToStart = DateUtil.daysBetween(DateUtil.getDayString(nowSeconds), DateUtil.getDayString(classtime));
                    // The difference from DateUtil.getTime is shifted by one, and only a result
                    // from 1 to 30 shows starting soon: a difference of 29 gives 30 and matches,
                    // while 30 gives 31 and falls through. Otherwise a DateUtil.daysBetween value of 3 or
                    // more shows stay tuned, and only a shifted value above 30 with that value
                    // under 3 reaches the booking branch.
                    long time_time = (times + 1);
                    if (time_time <= 30 && time_time > 0) {
                        handViewHolder.course_live_btn.setText("即将开播");
                    } else if (daysToStart >= 3) {
                        handViewHolder.course_live_btn.setText("敬请期待");
                    } else if (time_time > 30 && daysToStart < 3 ) {
                        // An already booked row gets no click listener in this branch.
                        if (isMarked==1){
                            handViewHolder.course_live_btn.setText("已预约");
                        }else {
                            handViewHolder.course_live_btn.setText("预约");
                            handViewHolder.iv_live_time_state.setVisibility(View.VISIBLE);
                            // live_id and isMarked are captured from this bind, so the click books
                            // the session that was shown when the row was bound.
                            handViewHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Status 1 only shows the no-network toast. 0 and 2 go on to
                                    // book, and any other value is ignored.
                                    int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                                    if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                                        ToastUtil.showText(mContext, "网络不可用，请检查网络");
                                    } else if (netWorkStart == NetTwoUtil.NETWORK_MOBILE || netWorkStart == NetTwoUtil.NETWORK_WIFI) {
                                        if (isMarked != 1) {
                                            // The button switches to booked right after the
                                            // request is sent, before onScuess reports whether the
                                            // server accepted it.
                                            to_order(live_id);
                                            handViewHolder.course_live_btn.setText("已预约");
                                            handViewHolder.iv_live_time_state.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (is_live == 0) {
                // An in-progress session enters the room only when both storage permissions are
                // granted. Otherwise AuthorityDialog asks for storage, audio and camera
                // permissions together.
                handViewHolder.course_live_btn.setText("上课中");
                handViewHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断当前是否取得了权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            new AuthorityDialog("在线课堂", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).show();
                        } else {
                            //已经取得读写权限
                            String cp = dataBean.getClient_url();
                            // Order matters here: parseUrl fills map, initEditTextInfo reads map
                            // into roomid, userId, viewname and passward, and doLiveLogin then
                            // reads those fields.
                            live_instructor = dataBean.getLive_lecturer();
                            live_courseware1 = dataBean.getLive_name();
                            cla_url = dataBean.getCla_url();
                            map = parseUrl(cp);
                            if (map == null) {
                                return;
                            }
                            // 初始化视频信息
                            initEditTextInfo();
                            // 请求接口
                            doLiveLogin();

                        }
                    }
                });
            }
            handViewHolder.course_live_title.setText(liveName);
            // 给recyclerview中的item的添加监听
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time and is passed unchanged to the
                    // listener.
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                }
            });
        }

    }
    private Map<String, String> map;
    /**
     * Copies the parsed URL parameters into the login fields. A missing key leaves that field with
     * whatever value an earlier click set.
     */
    private void initEditTextInfo() {
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            // userId is the part of the userid value before " 密码". For "abc 密码:xyz" it becomes
            // "abc", and a value without that marker is used whole.
            String[] userStr=map.get(userIdStr).split( " 密码");
            for (int i=0;i<userStr.length;i++){
                if (userStr.length>0){
                    userId=userStr[0];
                }
            }
        }
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        if (map.containsKey(userIdStr)) {
            // passward takes the last piece after splitting on "密码:", so "abc 密码:xyz" yields
            // "xyz". Without the marker it is the whole value.
            String[] stringList = map.get(userIdStr).split("密码:");
            for (int i = 0; i < stringList.length; i++) {
                passward = stringList[i];
            }
        }
    }

    private String roomid;
    /**
     * Parameter names looked up in the map that parseUrl produces.
     */
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    private String userId;
    private String viewname;
    private String passward;

    private String stu_phones;
    private String cla_url;
    private String live_instructor;
    private String live_courseware1;
    /**
     * Builds the login request from the fields set by initEditTextInfo, using a masked phone
     * number as the viewer name. It then registers the result callbacks and starts the login.
     */
    private void doLiveLogin() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        String userphone = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.userphone);
        String nickname = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.nickname);
        String stu_file = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.stu_file);
        // A non-empty nickname takes priority over the stored phone. An 11-character value is
        // masked by keeping its first three and last four characters, so "12345678901" becomes
        // "123****8901". A non-empty nickname of any other length is used as is.
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.length() == 11) {
                stu_phones = nickname.substring(0, 3) + "****" + nickname.substring(7, 11);
            } else {
                stu_phones = nickname;
            }
        } else {
            if (userphone.length() == 11) {
                stu_phones = userphone.substring(0, 3) + "****" + userphone.substring(7, 11);
            }
        }
        Log.e("tag", "doLiveLogin: " + nickname);
        loginInfo.setViewerName(stu_phones);
        loginInfo.setViewerToken(passward);
        // 设置登录参数(请注意参数须在startLogin前调用）
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                writeSharePreference();
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl","http://"+stu_file);
                intent.putExtra("name",live_instructor);
                Log.e("tag", "onLogin: "+cla_url );
                intent.putExtra("class_url",cla_url);
                intent.putExtra("class_type",live_courseware1);
                DateUtil.getCurDate();
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // The toast goes through toastOnUiThread so it appears on the main thread
                // whichever thread runs this callback. A message containing "登录失败" is replaced by
                // the network-unavailable prompt.
                if(e.getLocalizedMessage().contains("登录失败")){
                    toastOnUiThread("网络不可用，请检查网络");
                }else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        // 调用登录直播
        DWLive.getInstance().startLogin();
    }

    /**
     * True only when called on the thread that owns the main Looper.
     */
    protected boolean checkOnMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * Shows the toast directly when already on the main thread. Otherwise it posts the toast to a
     * Handler on the main Looper, so the UI call never runs on a background thread.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showText(mContext, msg);
                    Log.d("TAG", "onScuess: 2222222"+ msg);
                }
            });
        }else {
            ToastUtil.showText(mContext, msg);
            Log.d("TAG", "onScuess: 3333333"+ msg);
        }
    }


    /**
     * Stores the userid and room id of the room just entered, together with fixed username and
     * password entries.
     */
    private void writeSharePreference() {
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveuid, userId);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveroomid, roomid);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveusername, "s");
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.livepassword, "1");

    }

    /**
     * Sends the booking request, with the stored token in an Authorization header map and live_id
     * in the body map. A new presenter is created on each call and reports back to this adapter.
     */
    public void to_order(int live_id) {
        LiveDirePresenter presenter = new LiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", live_id);
        presenter.to_Order(header, params);
    }

    @Override
    public void onScuess(Object obj) {
        // Only GlobalBean results are handled. Code 0 shows a booking success message, and any
        // other code shows the server's message.
        if (obj instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) obj;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0) {
                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }
        }
    }

    // 数据长度+1，最后一项留给底部布局
    @Override
    public int getItemCount() {
        // The extra slot is for the footer, so an empty list still renders one row: the footer.
        return list.size() + 1;
    }

    // 底部布局
    static class FootHolder extends RecyclerView.ViewHolder {

        private ProgressBar mTvFoot;
        private TextView load_text, load_complete;
        private RelativeLayout foot_lin;

        /**
         * The footer always reads as the end of the list: the progress bar and loading text are
         * hidden and only the completion text shows.
         */
        public FootHolder(View itemView) {
            super(itemView);

            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 rows, getItemCount is 4 and position 3 returns
        // FOOT_VIEW.
        if (position + 1 == getItemCount()) {
            // 最后一个item设置为footerView
            return FOOT_VIEW;
        }
        // Data rows get the default type 0, which onCreateViewHolder maps to HandViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * course_live_btn is bound to the state text view, which acts as the row's button.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView course_live_btn;
        TextView course_live_title;
        TextView course_live_text;
        TextView history_text;
        TextView history_time;
        TextView course_live_name_text;
        LinearLayout ll_live_state_text;
        ImageView iv_live_time_state;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            course_live_title = itemView.findViewById(R.id.histoey_course_name);
            history_text = itemView.findViewById(R.id.history_text);
            history_time = itemView.findViewById(R.id.history_time);
            course_live_text = itemView.findViewById(R.id.history_schedule);
            course_live_name_text = itemView.findViewById(R.id.hand_name_text);
            ll_live_state_text = itemView.findViewById(R.id.ll_live_state_text);
            iv_live_time_state = itemView.findViewById(R.id.iv_live_time_state);
            course_live_btn = itemView.findViewById(R.id.state_text);
        }
    }

    // 自建一个回调接口
    public interface OnItemClickListener {
        /**
         * position is the adapter position the row had when it was bound.
         */
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    // 暴露方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * Splits the query part of a URL into a parameter map. Everything after the first "?" is used,
     * or the whole string when there is no "?".
     */
    private Map<String, String> parseUrl(String cp) {
        Map<String, String> map = new HashMap<String, String>();
        String url = cp.substring(cp.indexOf("?") + 1, cp.length());
        String[] arr = url.split("&");
        // Fewer than two "&"-separated parameters returns null instead of a map.
        if (arr.length < 2) {
            return null;
        }
        for (String str : arr) {
            // A parameter without "=" maps to an empty value. With more than one "=", only the
            // text between the first and second is kept, so "a=b=c" stores "b".
            String[] keyVal = str.split("=");
            if (keyVal.length < 2) {
                map.put(keyVal[0], "");
                LogUtils.e(keyVal[0]);
            } else {
                // 值里可能带有密码，只记录参数名
                LogUtils.e(keyVal[0]);
                map.put(keyVal[0], keyVal[1]);
            }
            // Each parameter is also split on "密码", and every piece is added as a key with an
            // empty value. For "userid=abc 密码:xyz" this adds "userid=abc " and ":xyz", leaving the
            // real "userid" entry intact.
            String[] password = str.split("密码");
            for (int i = 0; i < password.length; i++) {
                map.put(password[i], "");
            }
        }
        return map;
    }
}
