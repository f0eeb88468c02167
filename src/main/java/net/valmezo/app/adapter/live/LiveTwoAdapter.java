/*
 * Binds live-class rows into item_live_two cards and turns a tap on a row's state label into
 * either a live-room login or a reservation request. onBindViewHolder picks each label from
 * live_states and the lesson times, then attaches the click behaviour. For a class in progress, a
 * tap checks four permissions. parseUrl then reads live_viewurl into map, initEditTextInfo copies
 * roomid, userId and passward from it, and doLiveLogin passes them to DWLive, which opens
 * LivePlayActivity on success. Reservations go through to_order and a LiveDirePresenter that
 * answers via onScuess or onFaile. Many fields are shared across rows.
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
 * Implements Contract.BaseView so that to_order can hand this adapter to LiveDirePresenter as the
 * view that receives reservation results.
 */
public class LiveTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    public Context mContext;
    private List<LiveStreamBean.DataBean.ListBean> listBean;
    private OnItemClickListener mListener;
    /**
     * roomid, userId and passward are filled only by initEditTextInfo from the tapped row's URL,
     * and doLiveLogin and writeSharePreference read them. They stay null until a URL with the
     * matching keys has been parsed.
     */
    private String roomid, userId, passward, viewname;
    private View mRoot;
    private Activity activity;
    private Map<String, String> map;
    private Drawable placeholderDrawable;
    private EventT event;
    private String s_name;
    private int live_states;
    private String live_instructor;
    private String names;
    private int cord_lecture_at;
    private int cord_total_at;
    private String cord_name;
    private RoundedBackgroundSpan span;
    private String stu_phones;
    private String s_name1;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    private String cla_url;
    private String live_courseware;
    private int positions;

    public LiveTwoAdapter(List<LiveStreamBean.DataBean.ListBean> listBean, Context context, Activity activity) {
        this.listBean = listBean;
        this.mContext = context;
        this.activity = activity;
    }

    public LiveTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder handViewHolder = (HandViewHolder) holder;
        // Row values go into fields rather than locals, so after binding they describe the last
        // bound position. The join path re-reads its own row by position instead.
        s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        live_states = listBean.get(position).getLive_states();
        int years = listBean.get(position).getYears();
        live_instructor = listBean.get(position).getLive_instructor();
        handViewHolder.hand_name.setText(live_instructor);
        cord_lecture_at = listBean.get(position).getLive_lat();
        cord_total_at = listBean.get(position).getLive_eat();
        // Both int timestamps are formatted by DateUtil.getStringEnd and joined with "-" to give
        // the row's time range.
        String startTime = DateUtil.getStringEnd(cord_lecture_at);
        String endTime = DateUtil.getStringEnd(cord_total_at);
        final int is_msg = listBean.get(position).getIs_msg();
        final int live_id = listBean.get(position).getLive_id();
        handViewHolder.history_schedule.setVisibility(View.INVISIBLE);
        handViewHolder.history_time.setVisibility(View.VISIBLE);
        handViewHolder.history_time.setText(startTime + "-" + endTime);
        cord_name = listBean.get(position).getLive_courseware();
        handViewHolder.history_text.setText(cord_name);
        String live_viewurl = listBean.get(position).getLive_viewurl();
        // The current time is truncated to whole seconds and narrowed to int so it can go through
        // the same DateUtil formatters as the int lesson timestamps.
        long nowTime = System.currentTimeMillis() / 1000;
        int nowSeconds = new Long(nowTime).intValue();
        String currentTime = DateUtil.getStringTimes(nowSeconds);
        String stringTime = DateUtil.getStringTimes(cord_lecture_at);
        String endTimes = DateUtil.getStringTimes(cord_total_at);
        DateUtil.timeComparesDay(currentTime, endTimes);
        int state = listBean.get(position).getLive_states();
        // State 0 gets the in-progress label and the join listener. State 1 is judged by the time
        // gaps below. Any other state leaves the label empty and attaches no listener.
        handViewHolder.state_text.setOnClickListener(null);
        handViewHolder.state_text.setText("");
        if (state == 0) {
            handViewHolder.state_text.setText("上课中");
            // The course line is hidden only when both names are empty. Otherwise it reads
            // "ss_name | years s_name", and years is dropped when it is 0. For example, ss_name
            // "A", years 3 and s_name "B" give "A | 3B".
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                handViewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {

                if (years != 0) {
                    names = ss_name + " | " + years + s_name;
                } else {
                    names = ss_name + " | " + s_name;
                }
                handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                handViewHolder.histoey_course_name.setText(names);

            }
            // This stores the userId and roomid fields as they stand. They come from the last join
            // tap, not from this row.
            writeSharePreference();
            handViewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four permissions must already be granted. If any is missing, an
                    // AuthorityDialog naming the four is shown and no login starts.
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        String live_platform = listBean.get(position).getLive_platform();
                        LiveStreamBean.DataBean.ListBean listBean1 = listBean.get(position);
                        live_courseware = listBean1.getLive_courseware();
                        live_instructor = listBean1.getLive_instructor();
                        cla_url = listBean1.getCla_url();
                        String live_viewurl = listBean1.getLive_viewurl();
                        // The URL is parsed again on every tap, so the join credentials come from
                        // the tapped row wherever its URL carries those keys.
                        map = parseUrl(live_viewurl);
                        if (map == null) {
                            return;
                        }
                        initEditTextInfo();
                        doLiveLogin();
                    } else {
                        new AuthorityDialog("在线课堂", activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA).show();
                    }
                }
            });
        } else if (state == 1) {
            try {

                // minutesToStart compares the current time with the lesson start, and daysToStart compares
                // their day strings. Both come from DateUtil, and a ParseException from either
                // skips all of the state-1 labelling.
                long minutesToStart = DateUtil.getTime(currentTime, stringTime);
                int daysToStart = DateUtil.daysBetween(DateUtil.getDayString(nowSeconds), DateUtil.getDayString(cord_lecture_at));
                // The about-to-start label needs minutesToStart + 1 above 0 and at most 30. For example,
                // minutesToStart 29 gives 30 and qualifies, while 30 gives 31 and falls through.
                if (minutesToStart + 1 <= 30 && minutesToStart + 1 > 0) {
                    handViewHolder.state_text.setText("即将开播");
                    if (years != 0) {
                        names = ss_name + " | " + years + s_name;
                    } else {
                        names = ss_name + " | " + s_name;
                    }
                    handViewHolder.histoey_course_name.setText(names);
                } else {
                    // daysToStart of 3 or more shows the stay-tuned label whatever minutesToStart is. The
                    // reservation branch needs minutesToStart + 1 above 30 and daysToStart under 3, so
                    // minutesToStart + 1 at 0 or below with daysToStart under 3 sets no label in this
                    // block.
                    if (daysToStart >= 3) {
                        handViewHolder.state_text.setText("敬请期待");
                        if (years != 0) {
                            names = ss_name + " | " + years + s_name;
                        } else {
                            names = ss_name + " | " + s_name;
                        }
                        handViewHolder.histoey_course_name.setText(names);
                    } else if (minutesToStart + 1 > 30 && daysToStart < 3) {
                        if (years != 0) {
                            names = ss_name + " | " + years + s_name;
                        } else {
                            names = ss_name + " | " + s_name;
                        }
                        // is_msg 1 shows the reserved label and attaches no listener. Any other
                        // value offers a reservation tap.
                        if (is_msg == 1) {

                            handViewHolder.state_text.setText("已预约");
                        } else {
                            handViewHolder.state_text.setText("预约");
                            final String rowNames = names;
                            handViewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A reservation needs network, and without it only a toast
                                    // appears. is_msg was captured at bind time. For 2 the label
                                    // switches to reserved at once, before the server answers; for
                                    // other values only the onScuess toast reports the outcome.
                                    if (NetUtil.isNetworkAvailable(mContext)) {
                                        int live_id = listBean.get(position).getLive_id();
                                        if (is_msg == 2) {
                                            to_order(live_id);
                                            handViewHolder.state_text.setText("已预约");
                                            handViewHolder.histoey_course_name.setText(rowNames);
                                        } else {
                                            to_order(live_id);
                                        }
                                    } else {
                                        ToastUtil.showText(mContext, "网络不可用，请检查网络");
                                    }

                                }
                            });
                        }
                        handViewHolder.histoey_course_name.setText(names);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // The whole row gets an empty listener, so taps outside state_text do nothing.
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Reads roomid, userId and passward, so initEditTextInfo has to run first, as the state-0
     * click handler does.
     */
    private void doLiveLogin() {
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        // The viewer name prefers the stored nickname and falls back to the phone only when the
        // nickname is empty. Only an 11-character value is masked, as its first three characters
        // plus "****" plus characters 7 to 10; for example, "13812345678" becomes "138****5678".
        // A nickname of another length is used as is. A phone of another length leaves stu_phones
        // at its previous value, which is null before any mask.
        String phone_number = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.userphone);
        String user_name = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.nickname);
        String file_stu = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.stu_file);
        if (!TextUtils.isEmpty(user_name)) {
            int length = user_name.length();
            if (length == 11) {
                stu_phones = user_name.substring(0, 3) + "****" + user_name.substring(7, 11);
            } else {
                stu_phones = user_name;
            }
        } else {
            int length = phone_number.length();
            if (length == 11) {
                stu_phones = phone_number.substring(0, 3) + "****" + phone_number.substring(7, 11);
            }
        }
        loginInfo.setViewerName(stu_phones);
        loginInfo.setViewerToken(passward);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                writeSharePreference();
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + file_stu);
                intent.putExtra("name", live_instructor);
                intent.putExtra("class_type", live_courseware);
                intent.putExtra("class_url",cla_url);
                mContext.startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // A message containing the login-failure text becomes the generic network toast,
                // and any other message is shown as is. toastOnUiThread keeps this working on
                // whichever thread delivers the callback.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    toastOnUiThread("网络不可用,请检查网络");
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);


        //调用登录方法
        DWLive.getInstance().startLogin();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    /**
     * Looks up the six TextViews once per inflated item so that binding only sets text and
     * listeners. hand_name maps to the hand_name_text id.
     */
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

    /**
     * Writes userId and roomid plus the fixed "s" and "1" under the live username and password
     * keys. It is called from the state-0 binding and from onLogin.
     */
    private void writeSharePreference() {
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveuid, userId);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveroomid, roomid);
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.liveusername, "s");
        SharedPreferencesUtil.getInstance(mContext).putSP(Constants.livepassword, "1");
    }

    //预约
    public void to_order(int live_id) {
        // Each reservation builds a new presenter with this adapter as its view, so replies land
        // in onScuess or onFaile. The stored token is sent unchanged as the Authorization header,
        // and live_id is the only parameter.
        LiveDirePresenter presenter = new LiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", live_id);
        presenter.to_Order(header, params);
    }

    /**
     * Only GlobalBean results are handled. Code 0 gives the success toast, any other code shows
     * the server's msg, and other result types are ignored.
     */
    @Override
    public void onScuess(Object mData) {
        if (mData instanceof GlobalBean) {
            GlobalBean mBean = (GlobalBean) mData;
            int code = mBean.getCode();
            String msg = mBean.getMsg();
            if (code == 0) {
                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }

        }

    }

    @Override
    public void onFaile(String str) {
        netError(str);
    }

    /**
     * A message containing Constants.hostError is replaced by the generic network toast, and any
     * other message is shown verbatim.
     */
    public void netError(String errorStr) {
        if (errorStr.contains(Constants.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, errorStr);
        }

    }

    /**
     * @return true if call in main thread
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Off the main thread, the toast is posted through a Handler on the main looper; on it, the
     * toast is shown directly. Both paths also log the message.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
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

    /**
     * 直播查看地址中的参数名
     */
    String passwardStr = "密码";
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";

    /**
     * A key missing from map leaves its field at the previous value. For a userid value "abc
     * 密码:xyz", splitting on " 密码" gives ["abc", ":xyz"], so userId is "abc". Splitting on "密码:"
     * gives ["abc ", "xyz"], and the loop leaves passward as the last piece, "xyz". Without the
     * marker, userId and passward both equal the whole value.
     */
    private void initEditTextInfo() {
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);

        }
        if (map.containsKey(userIdStr)) {
            String url = map.get(userIdStr);
            String[] split = url.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }
        // viewname is stored here, but doLiveLogin sends stu_phones as the viewer name.
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        if (map.containsKey(userIdStr)) {
            String url = map.get(userIdStr);
            String[] split = url.split("密码:");
            for (int i = 0; i < split.length; i++) {
                passward = split[i];
            }
        }

    }

    /**
     * With no '?', indexOf gives -1 and the whole string is parsed. Fewer than two &-separated
     * segments return null. A segment without "=" maps its key to "". With several "=", only the
     * text between the first and second is kept. Each segment is also split on the marker, and its
     * pieces are added as extra keys with empty values. For example, "x?roomid=R&userid=U" yields
     * roomid→R, userid→U, "roomid=R"→"" and "userid=U"→"".
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap<String, String>();
        int index = url.indexOf("?");
        String paramStr = url.substring(index + 1, url.length());
        String[] params = paramStr.split("&");
        if (params.length < 2) {
            return null;
        }
        for (String s : params) {
            String[] pair = s.split("=");
            if (pair.length < 2) {
                map.put(pair[0], "");
                LogUtils.e(pair[0]);
            } else {
                // only the key is logged; values may carry the viewer password
                LogUtils.e(pair[0]);
                map.put(pair[0], pair[1]);
            }
            String[] pieces = s.split(passwardStr);
            for (int i = 0; i < pieces.length; i++) {
                map.put(pieces[i], "");
            }
        }
        return map;
    }


    /**
     * Callback type stored by setEvent that takes a list and a position.
     */
    public interface EventT {
        void joinClass(List list, int position);
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    /**
     * An ImageSpan that centres its drawable on the text line instead of sitting it on the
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
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The midpoint of ascent and descent around baseline y, minus half the drawable's
            // height. For example, y 100, ascent -30, descent 10 and bounds bottom 20 give (110 +
            // 70) / 2 - 10 = 80, and the image is drawn at 77 after the 3-pixel lift.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2);
            // save and restore keep the translation from affecting later drawing on the shared
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();

        }
    }

    /**
     * 30 * 60 * 1000 = 1,800,000.
     */
    public static final long THIRTY_MINUTES = 30 * 60 * 1000;//Time的单位是毫秒
    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 is computed in int arithmetic. It stays below
     * Integer.MAX_VALUE, so nothing wraps before widening to long.
     */
    public static final long THREE_DAY = 3 * 24 * 60 * 60 * 1000;
}
