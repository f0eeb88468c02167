/*
 * Binds live-course rows into a RecyclerView list, and each row's state label drives one of two
 * actions: joining a running class through a DWLive login, or booking one that has not started
 * through LiveDirePresenter. onBindViewHolder copies row values into shared adapter fields. The
 * join click parses the row's view URL with parseUrl, fills roomid, userId and passward through
 * initEditTextInfo, and only then calls doLiveLogin, whose success callback starts
 * LivePlayActivity using fields the click just set. Booking results come back through the
 * Contract.BaseView methods onScuess and onFaile, and SDK errors go through toastOnUiThread so
 * they reach the main thread.
 */
package net.valmezo.app.adapter.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import net.valmezo.app.bean.live.LiveStreamBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.live.LiveDirePresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.LogUtils;
import net.valmezo.app.util.NetUtil;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.RoundedBackgroundSpan;

/**
 * 首页详情
 */
public class HomeLiveAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    private OnItemClickListener mListener;
    private List<LiveStreamBean.DataBean.ListBean> listBean;
    public Context mContext;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private String cord_name;
    private String s_name;// 直播科目
    private String s_name1;
    private String names;

    private String  cla_url;
    /**
     * Key fragments that initEditTextInfo uses to look up and split the parsed view-URL
     * parameters; parseUrl also splits on passwardStr, which marks where the password starts
     * inside the userid value.
     */
    String passwardStr = "密码";
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    private int cord_lecture_at;
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    public static final long THREE_DAY = 3 * 24 * 60 * 60 * 1000;//三天预约时间
    private View mRoot;
    private EventT event;

    private int live_states;
    private int cord_total_at;

    private int positions;
    private Activity activity;
    private String viewname;
    /**
     * roomid, passward and userId are filled by initEditTextInfo and read by doLiveLogin and
     * writeSharePreference; before the first join click they are null, and afterwards they hold
     * the last clicked row's values.
     */
    private String roomid;
    private String passward;
    private String userId;

    private String stu_phones;
    private String live_instructor;

    /**
     * Thirty minutes in milliseconds: 1000 × 60 × 30 = 1,800,000.
     */
    public static final long THIRTY_MINUTES=1000 * 60 * 30;//三十分钟之前
    /**
     * Query parameters of the clicked row's live_viewurl, built by parseUrl and read by
     * initEditTextInfo right after it is assigned.
     */
    private Map<String, String> map;
    private String live_courseware;
    private String live_bao_user_id;
    private String live_bao_app_id;
    private String live_bao_app_secret;


    public interface OnItemClickListener {
        void OnItemClick(View v, int p);
    }

    /**
     * The Activity is kept apart from the Context because permission checks, the permission dialog
     * and the decor-view lookup in doLiveLogin need it.
     */
    public HomeLiveAdapter(List<LiveStreamBean.DataBean.ListBean> listBean, Context mContext, Activity act) {
        this.listBean = listBean;
        this.mContext = mContext;
        this.activity = act;
    }


    /**
     * Returns the adapter so setEvent can be chained after construction.
     */
    public HomeLiveAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder viewHolder = (HandViewHolder) holder;

        // Each bind overwrites the shared fields s_name, live_states, live_instructor,
        // cord_lecture_at and cord_total_at with this row's values, so they always describe the
        // most recently bound row.
        s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        live_states = listBean.get(position).getLive_states();//0 直播中 1 未开始
        listBean.get(position).getYears();
        live_instructor = listBean.get(position).getLive_instructor();
        viewHolder.hand_name.setText("老师:" + live_instructor);
        cord_lecture_at = listBean.get(position).getLive_lat();
        cord_total_at = listBean.get(position).getLive_eat();
        // Start and end times are int timestamps; the pending branch below compares the start time
        // with the current time in seconds.
        String stringTimess = DateUtil.getSlashDateTime(cord_lecture_at);
        String stringEnd = DateUtil.getStringEnd(cord_total_at);
        int is_msg = listBean.get(position).getIs_msg();
        listBean.get(position).getLive_id();
        viewHolder.history_schedule.setText("时间:" + stringTimess + "-" + stringEnd);
        cord_name = listBean.get(position).getLive_courseware();
        viewHolder.history_text.setText(cord_name);
        viewHolder.state_text.setText("");
        viewHolder.state_text.setOnClickListener(null);
        viewHolder.histoey_course_name.setVisibility(View.VISIBLE);
        // Only states 0 and 1 set a label or a click handler in this method.
        if (live_states == 0) {
            viewHolder.state_text.setText("上课中");
            // The course-name line is hidden only when both subject names are empty.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)){
                viewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                names = ss_name + " | " + s_name;
                viewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                viewHolder.histoey_course_name.setText(names);
            }
            // Writes userId and roomid at bind time, before any join click has refreshed them,
            // together with fixed username and password values.
            writeSharePreference();
            viewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joining needs the storage read, storage write, audio and camera permissions
                    // all granted; if any one is missing, AuthorityDialog asks for all four and no
                    // login starts.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            &&ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                            &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                                    PackageManager.PERMISSION_GRANTED
                    ) {
                        listBean.get(position).getLive_platform();
                        LiveStreamBean.DataBean.ListBean listBean1 = listBean.get(position);
                        live_courseware = listBean1.getLive_courseware();
                        cla_url = listBean1.getCla_url();
                        String live_viewurl = listBean1.getLive_viewurl();
                        // Order matters here: parseUrl must fill map before initEditTextInfo
                        // extracts roomid, userId and passward from it, and those must be set
                        // before doLiveLogin builds its LoginInfo.
                        map = parseUrl(live_viewurl);
                        if (map == null) {
                            return;
                        }
                        initEditTextInfo();
                        doLiveLogin();
                    } else {
                        new AuthorityDialog("在线课堂", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA
                        ).show();
                    }
                }
            });
        } else if (live_states == 1) {
            try {
                // current_time is seconds since the epoch narrowed to int, which matches the int
                // start and end times stored on the row.
                long currentTime = System.currentTimeMillis()/1000;//当前时间秒
                int current_time = new Long(currentTime).intValue();//当前时间
                String today_time = DateUtil.getStringTimes(current_time);//当前日期

                String fututreDate = DateUtil.getStringTimes(cord_lecture_at);

                DateUtil.getStringTimes(cord_total_at);

                // time comes from the two date strings and daySub from the day-level strings of
                // now and of the start time; both are computed by DateUtil, and only the
                // comparisons below decide the label.
                long time = DateUtil.getTime(today_time, fututreDate);

                int daySub = DateUtil.daysBetween(DateUtil.getDayString(current_time), DateUtil.getDayString(cord_lecture_at));

                // The branches are tested in order, so a time+1 in 1..30 wins even when daySub is
                // 3 or more. Example: time 29 gives 30 and the upcoming label; time 30 gives 31
                // and, with daySub 2, the booking branch; otherwise daySub 3 or more gives the
                // stay-tuned label.
                if ((time+1 <= 30) && ((time+1) > 0)){

                    viewHolder.state_text.setText("即将开播");
                    names = ss_name + " | " + s_name;
                    viewHolder.histoey_course_name.setText(names);

                } else if(daySub >= 3){
                    viewHolder.state_text.setText("敬请期待");
                    names = ss_name + " | " + s_name;
                    viewHolder.histoey_course_name.setText(names);
                } else if ((time+1) > 30 && daySub < 3){
                    names = ss_name + " | " + s_name;
                    // is_msg 1 means the class is already booked, so no handler is attached; any
                    // other value shows the booking label and attaches one.
                    if (is_msg == 1) {
                        viewHolder.state_text.setText("已预约");
                    } else {
                        viewHolder.state_text.setText("预约");
                        viewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The booking request is sent only when the network is available;
                                // otherwise a toast asks the user to check the network.
                                boolean networkAvailable = NetUtil.isNetworkAvailable(mContext);
                                if (networkAvailable) {
                                    int live_id1 = listBean.get(position).getLive_id();
                                    // Both branches send the booking, but only is_msg 2 also
                                    // switches the label to booked at once; for other values the
                                    // user sees only the toast from onScuess.
                                    if (is_msg == 2) {
                                        to_order(live_id1);
                                        viewHolder.state_text.setText("已预约");
                                        viewHolder.histoey_course_name.setText(names);
                                    } else {
                                        to_order(live_id1);
                                    }
                                } else {
                                    ToastUtil.showText(mContext, "网络不可用，请检查网络");
                                }
                            }
                        });
                    }
                    viewHolder.histoey_course_name.setText(names);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The whole row gets an empty click listener, so only the state label reacts to taps.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    //登录
    private void doLiveLogin() {
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        // LoginInfo combines the roomid, userId and passward parsed from the clicked row with a
        // viewer name built from stored profile data.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        String userphone = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.userphone);
        String nickname = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.nickname);
        String stu_file = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.stu_file);
        // The viewer name comes from the nickname when present, otherwise from the stored phone,
        // and is masked only when exactly 11 characters long: abcdefghijk becomes abc****hijk. A
        // nickname of any other length is used as-is; a phone of any other length leaves
        // stu_phones as an earlier login left it, or null.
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
        loginInfo.setViewerName(stu_phones);
        loginInfo.setViewerToken(passward);
        // The listener and LoginInfo must be registered with DWLive before startLogin runs.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // On success the stored preferences are written again, and LivePlayActivity
                // receives the avatar path from stu_file with an http scheme prefixed, plus the
                // instructor, the courseware name and cla_url.
                writeSharePreference();
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                intent.putExtra("class_type", live_courseware);
                intent.putExtra("class_url", cla_url);
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // This callback may run off the main thread, so errors go through toastOnUiThread;
                // a message containing the SDK's login-failure text is replaced by the network
                // hint.
                if (e.getLocalizedMessage().contains("登录失败")){
                    toastOnUiThread("网络不可用,请检查网络");
                }else{
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    public interface EventT {
        void joinClass(List<LiveStreamBean.DataBean.ListBean> listBeans, int i);
    }

    /**
     * 预约
     */
    public void to_order(int live_id) {
        // The token from preferences goes into an Authorization header and live_id into the body;
        // because this adapter is passed as the view, the presenter reports back through onScuess
        // or onFaile.
        LiveDirePresenter liveDirePresenter = new LiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.token);

        Map<String, Object> maps_head = new HashMap<>();
        maps_head.put("Authorization", token);
        Map<String, Object> maps_body = new HashMap<>();
        maps_body.put("live_id", live_id);
        liveDirePresenter.to_Order(maps_head, maps_body);
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof GlobalBean) {
            GlobalBean allBeans = (GlobalBean) data;
            int codes = allBeans.getCode();
            String msg = allBeans.getMsg();
            if (codes == 0) {
                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }

        }
    }


    @Override
    public void onFaile(String msg) {
        netError(msg);
    }


    public void netError(String str) {
        // Messages containing Constants.hostError are replaced by a generic network hint; all
        // others are shown as received.
        if (str.contains(Constants.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, str);
        }
    }


    /**
     * @return true 主线程（UI线程）
     * false 其他线程（非UI线程）
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    /**
     * ui线程显示Toast
     *
     * @param text        文本信息
     */
    public void toastOnUiThread(String text) {
        // Off the main thread the toast is posted to a Handler on the main Looper; on the main
        // thread it is shown directly.
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showText(mContext, text);
                    Log.d("TAG","onScuess: 2222222"+text);

                }
            });
        } else {
            ToastUtil.showText(mContext, text);
            Log.d("TAG","onScuess: 3333333"+text);
        }
    }

    /**
     * Holds the row views, looked up once per holder that onCreateViewHolder creates.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name;
        TextView history_text;
        TextView history_schedule;
        TextView hand_name;
        LinearLayout ll_live_state_text;
        TextView state_text;



        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);

            history_text = itemView.findViewById(R.id.history_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);
            hand_name = itemView.findViewById(R.id.hand_name_text);
            ll_live_state_text = itemView.findViewById(R.id.ll_live_state_text);
            state_text = itemView.findViewById(R.id.state_text);
        }
    }

    /**
     * Persists userId and roomid plus constant username and password values under Constants keys;
     * it is called at bind time for live rows and again on a successful login.
     */
    private void writeSharePreference() {
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveuid, userId);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveroomid, roomid);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveusername, "s");
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.livepassword, "1");
    }
    /**
     * roomid is copied as-is; userId is the text before the first space-plus-passwardStr in the
     * userid value; passward is the last piece after splitting that value on passwardStr plus a
     * colon. For a value U <passwardStr>:P this gives userId U and passward P; without the marker,
     * both become the whole value.
     */
    private void initEditTextInfo() {
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        //判断userid
        if (map.containsKey(userIdStr)) {
            String[] split = map.get(userIdStr).split(" "+passwardStr);
            for (int i = 0; i < split.length; i++) {
                if (split.length>0){
                    userId = split[0];
                }
            }

        }
        //判断viewername
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        //密码
        if (map.containsKey(userIdStr)) {
            String[] split = map.get(userIdStr).split(passwardStr+":");
            for (int i = 0; i < split.length; i++) {
                passward = split[i];
            }
        }
    }
    /**
     * Splits the text after the first '?' on '&', then each piece on '='. With no '?', indexOf
     * gives -1, so the substring starts at 0 and the whole string is used. Returns null when there
     * are fewer than two pieces. Example: x?roomid=R&userid=U maps roomid to R and userid to U.
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap<>();
        int firstIndex = url.indexOf("?");
        String substring = url.substring(firstIndex + 1, url.length());
        String[] str = substring.split("&");
        if (str.length < 2)
            return null;
        for (String s : str) {
            String[] info = s.split("=");
            // A piece with no '=' or with an empty value maps its name to an empty string, because
            // split drops the trailing empty part.
            if (info.length < 2){
                map.put(info[0],"");
                LogUtils.e(info[0]);
            }else{
                LogUtils.e(info[0]+"======="+info[1]);
                map.put(info[0], info[1]);
            }
            // Each whole piece is also split on passwardStr, and every fragment is stored as a key
            // with an empty value, so the map gains extra keys such as roomid=R; lookups by the
            // plain parameter names are unaffected.
            String[] passwards = s.split(passwardStr);
            for (int i = 0; i < passwards.length; i++) {
                map.put(passwards[i], "");
            }

        }
        return map;
    }

    /**
     * Image span that draws its drawable centred on the text line instead of sitting on the
     * baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint between baseline+descent and baseline+ascent, then subtracts half
            // the drawable's bounds bottom and lifts it 3 px. Example: y 100, ascent -40, descent
            // 10 and bottom 30 give 85 - 15 = 70, drawn at 67.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore keep the translation from shifting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
