/*
 * Binds one row per live session of a day: instructor, start-end time, courseware name, and a
 * state label chosen from live_states, where 0 means in progress and 1 means not yet started.
 * Tapping an in-progress row checks four runtime permissions, parses the session's view URL into
 * map, and pulls room id, user id and password from it into fields. It then logs in through
 * DWLive, and a successful login opens LivePlayActivity. Row values sit in instance fields that
 * each bind and click overwrite, and doLiveLogin and its callback read them from there. As a
 * Contract.BaseView it also receives the result of the booking request sent by to_order.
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.text.SimpleDateFormat;
import java.util.Date;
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
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.XMathUtil;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class LiveOpenTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    private List<LiveStreamBean.DataBean.ListBean> listBean;
    public Context mContext;
    private int live_states;
    private SpannableString spannableText;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private int cord_lecture_at;
    private String cord_name;
    private int cord_total_at;
    /**
     * Both products fit in int before widening to long: 3*24*60*60*1000 is 259,200,000 ms and
     * 30*60*1000 is 1,800,000 ms.
     */
    public static final long THREE_DAY = 3 * 24 * 60 * 60 * 1000;
    public static final long THIRTY_MINUTES = 30 * 60 * 1000;
    private String live_courseware;
    private String live_instructor;
    private EventT event;
    private String roomid;
    private String userId;
    private String viewname;
    private String passward;
    private Map<String, String> map;
    private OnItemClickListener mListener;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    private String cla_url;
    private String stu_phones;
    private String s_name1;
    /**
     * Keys and separators used by parseUrl and initEditTextInfo to pick the room id, user id,
     * viewer name and password out of the view URL.
     */
    String passwardStr = "密码";
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    private View mRoot;
    private Activity activity;

    public LiveOpenTwoAdapter(List<LiveStreamBean.DataBean.ListBean> list
            , Context context, Activity activity) {
        this.listBean = list;
        mContext = context;
        this.activity = activity;
    }

    public LiveOpenTwoAdapter setEvent(EventT eventT) {
        this.event = eventT;
        return this;
    }

    public interface EventT {
        void joinClass(List list, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder handViewHolder = (HandViewHolder) holder;
        String s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        live_states = listBean.get(position).getLive_states();

        live_instructor = listBean.get(position).getLive_instructor();
        handViewHolder.hand_name.setText(live_instructor);
        //直播开始与结束时间
        cord_lecture_at = listBean.get(position).getLive_lat();
        cord_total_at = listBean.get(position).getLive_eat();

        XMathUtil.pronum(cord_lecture_at, cord_total_at);
        String begin = DateUtil.getStringEnd(cord_lecture_at);
        String end = DateUtil.getStringEnd(cord_total_at);

        //判断是否预约
        int is_msg = listBean.get(position).getIs_msg();
        int live_id = listBean.get(position).getLive_id();

        //setTime
        handViewHolder.history_time.setVisibility(View.VISIBLE);
        handViewHolder.history_time.setText(begin + "-" + end);
        //设置上课课程
        handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
        cord_name = listBean.get(position).getLive_courseware();
        handViewHolder.history_text.setText(cord_name);
        String live_viewurl = listBean.get(position).getLive_viewurl();
        // Current time in seconds since the epoch, narrowed to int so it can go through the same
        // DateUtil calls as the session times.
        long timeStamp = System.currentTimeMillis() / 1000;
        int currentTime = new Long(timeStamp).intValue();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        System.out.println("当前时间：" + df.format(date));// new Date()为获取当前系统时间
        String currentDate = DateUtil.getStringTimes(currentTime);
        String startTime = DateUtil.getStringTimes(cord_lecture_at);
        String endTime = DateUtil.getStringTimes(cord_total_at);
        DateUtil.timeComparesDay(startTime, currentDate);
        DateUtil.timeComparesDay(currentDate, endTime);
        Math.abs(currentTime - cord_lecture_at);
        // Only states 0 and 1 set the label; any other value leaves state_text and the course name
        // as the recycled view had them.
        handViewHolder.itemView.setOnClickListener(null);
        if (live_states == 0) {
            handViewHolder.state_text.setText("上课中");
            // The course line is hidden only when both names are empty. Otherwise it shows
            // ss_name, or s_name when only s_name has text.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                handViewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                handViewHolder.histoey_course_name.setText(TextUtils.isEmpty(ss_name) ? s_name : ss_name);
            }
            // Stores the userId and roomid fields as they stand, which are the values last parsed
            // by a click rather than this row's.
            writeSharePreference();
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four permissions must already be granted; otherwise a dialog lists them
                    // and no login starts.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Order matters: parseUrl fills map, initEditTextInfo reads map into
                        // roomid, userId and passward, and doLiveLogin sends those fields. The
                        // view URL needs at least two &-separated parts, or parseUrl returns null
                        // and the tap does nothing.
                        LiveStreamBean.DataBean.ListBean row = listBean.get(position);
                        row.getLive_platform();
                        live_courseware = row.getLive_courseware();
                        live_instructor = row.getLive_instructor();
                        cla_url = row.getCla_url();
                        map = parseUrl(row.getLive_viewurl());
                        if (map == null) {
                            return;
                        }
                        initEditTextInfo();
                        doLiveLogin();
                    } else {
                        new AuthorityDialog("在线课堂", activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        ).show();
                    }
                }
            });
        } else if (live_states == 1) {
            //未开始倒计时
            try {
                // The offset between now and the start, from DateUtil.getTime, gets 1 added. A
                // result of 29 becomes 30 and shows the starting-soon label, 30 becomes 31 and
                // shows the stay-tuned label, and a result of -1 or less sets neither label.
                long time = DateUtil.getTime(currentDate, startTime) + 1;
                if (time <= 30 && time > 0) {
                    handViewHolder.state_text.setText("即将开播");
                    handViewHolder.histoey_course_name.setText(TextUtils.isEmpty(ss_name) ? s_name : ss_name);
                } else if (time > 30) {
                    handViewHolder.state_text.setText("敬请期待");
                    handViewHolder.histoey_course_name.setText(TextUtils.isEmpty(ss_name) ? s_name : ss_name);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    private void doLiveLogin() {
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        // The login carries the parsed room id and user id, a masked viewer name, and the parsed
        // password as the viewer token.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        //登录手机号
        String phone = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.userphone);
        String nickname = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.nickname);
        String stu_file = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.stu_file);
        // A non-empty nickname takes precedence over the stored phone. An 11-character value keeps
        // its first 3 and last 4 characters, so ABCDEFGHIJK becomes ABC****HIJK. A nickname of any
        // other length is used as is; a phone of any other length leaves stu_phones at its
        // previous value, which may be null.
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.length() == 11) {
                stu_phones = (nickname.substring(0, 3) + "****" + nickname.substring(7, 11));
            } else {
                stu_phones = nickname;
            }
        } else {
            if (phone.length() == 11) {
                stu_phones = (phone.substring(0, 3) + "****" + phone.substring(7, 11));
            }
        }
        loginInfo.setViewerName(stu_phones);
        loginInfo.setViewerToken(this.passward);
        // The listener and login info are registered first and startLogin runs afterwards, so the
        // callbacks below belong to this LoginInfo.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(final TemplateInfo templateInfo, final Viewer viewer, final RoomInfo roomInfo, final PublishInfo publishInfo) {
                // On success the stored prefs are refreshed, and LivePlayActivity opens with the
                // avatar path behind an http scheme prefix, the instructor, the courseware and the
                // class URL.
                writeSharePreference();
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                intent.putExtra("class_type", live_courseware);
                intent.putExtra("class_url", cla_url);
                //判断直播结束日子
                String curDate = DateUtil.getCurDate();
                String order_start_time = DateUtil.timedate(cord_lecture_at + "");
                String order_end_time = DateUtil.timedate(cord_total_at + "");
                DateUtil.timeCompare(curDate, order_start_time);
                DateUtil.timeCompare(curDate, order_end_time);
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing the login-failed text is shown as a network-unavailable
                // toast; any other message is shown as is. toastOnUiThread posts to the main
                // looper when called from another thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    Log.e("tag", "onException: " + e.getLocalizedMessage());
                    toastOnUiThread("网络不可用，请检查网络");
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);

        DWLive.getInstance().startLogin();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name, history_text, history_time, history_schedule, hand_name, state_text;

        public HandViewHolder(View view) {
            super(view);
            histoey_course_name = view.findViewById(R.id.histoey_course_name);
            history_text = view.findViewById(R.id.history_text);
            history_time = view.findViewById(R.id.history_time);
            history_schedule = view.findViewById(R.id.history_schedule);
            hand_name = view.findViewById(R.id.hand_name_text);
            state_text = view.findViewById(R.id.state_text);

        }
    }

    private void writeSharePreference() {
        // Saves the current userId and roomid, along with fixed user name and password values,
        // under the live keys of SharedPreferencesUtil.
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveuid, userId);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveroomid, roomid);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveusername, "s");
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.livepassword, "1");
    }

    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }


        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the image on the text line by taking the midpoint of baseline+descent and
            // baseline+ascent and subtracting half the drawable height. With y 100, ascent -30,
            // descent 8 and bottom 20, transY is (108+70)/2-10 = 79, and the drawing is then
            // shifted up 3 more to 76.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore keep the translate from affecting later drawing on the same canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Sends a booking for live_id with the stored token as the Authorization header. The presenter
     * reports back through onScuess or onFaile on this adapter.
     */
    public void to_order(int live_id) {
        LiveDirePresenter liveDirePresenter = new LiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", live_id);
        Log.e("tag", "to_order: "+params.toString());
        liveDirePresenter.to_Order(header, params);
    }

    @Override
    public void onFaile(String msg) {

    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) object;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            // Code 0 shows the booking-succeeded toast; any other code shows the server's msg.
            if (code == 0) {
                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }
        }
    }

    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void toastOnUiThread(final String msg) {
        // Toasts are shown on the main thread, so calls from other threads are posted to a Handler
        // on the main looper.
        if (!this.checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ToastUtil.showText(mContext, msg);
                    Log.d("TAG", "onScuess: 2222222" + msg);
                }
            });
        } else {
            ToastUtil.showText(mContext, msg);
            Log.d("TAG", "onScuess: 3333333" + msg);
        }

    }

    private void initEditTextInfo() {
        // Keys absent from map leave the matching field at its previous value.
        if (this.map.containsKey(roomIdStr)) {
            this.roomid = this.map.get(roomIdStr);
        }

        if (this.map.containsKey(userIdStr)) {
            // For a userid value such as abc 密码:xyz, splitting on a space plus the password word
            // gives userId abc. The split below on the password word plus a colon leaves passward
            // as xyz. Without either separator, both fields get the whole value.
            String[] userArray = this.map.get(userIdStr).split(" " + passwardStr);

            for (int i = 0; i < userArray.length; i++) {
                if (userArray.length > 0) {
                    this.userId = userArray[0];
                }
            }
        }

        if (this.map.containsKey(viewNameStr)) {
            this.viewname = this.map.get(viewNameStr);
        }

        if (this.map.containsKey(userIdStr)) {
            String[] passwordArray = this.map.get(userIdStr).split(passwardStr + ":");

            for (int i = 0; i < passwordArray.length; i++) {
                // The loop leaves the last piece in passward.
                this.passward = passwordArray[i];
            }
        }

    }

    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap();
        // Everything after the first ? is kept. With no ?, indexOf gives -1 and the whole string
        // is used.
        url = url.substring(url.indexOf("?") + 1, url.length());
        String[] array = url.split("&");
        // Fewer than two &-separated parts returns null rather than a map.
        if (array.length < 2) {
            return null;
        } else {
            for (int i = 0; i < array.length; ++i) {
                String str = array[i];
                // Only the text between the first and second = becomes the value. A part with no =
                // gets an empty value, and a later duplicate key overwrites an earlier one.
                String[] pair = str.split("=");
                if (pair.length < 2) {
                    map.put(pair[0], "");
                } else {
                    map.put(pair[0], pair[1]);
                }
                // Each part is also split on the password word, and every piece is added as a key
                // with an empty value. So a=1&b=2 yields a to 1, b to 2, and a=1 and b=2 each to
                // an empty string.
                String[] passwordArray = str.split(passwardStr);
                for (int j = 0; j < passwordArray.length; j++) {
                    map.put(passwordArray[j], "");
                }
            }
            return map;
        }
    }
}
