/*
 * The logged-in student's session and profile in preferences. userInfoGet stores what a login or
 * stu_info reply carries (token, buyer flag, profile, bought and interesting projects) under the
 * Constants keys and, unless told not to, opens HomeActivity: buyers (is_stu 1) on the home tab,
 * others with orders (is_stu 2, count_order > 0) on tab 5 ("mine"), everyone else on the home tab.
 */
package net.valmezo.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseProlistBean;
import net.valmezo.app.bean.login.UserDataBean;

public class UserInfoUtill {

    /** Keys that belong to one account; dropped when the session ends. */
    private static final String[] ACCOUNT_KEYS = {
            Constants.token, Constants.is_stu, Constants.user_info, Constants.userphone, Constants.nickname,
            Constants.stu_file, Constants.stu_email, Constants.stu_id, Constants.stu_name, Constants.is_help,
            Constants.shoWdirect, Constants.inte_pid, Constants.like_list, Constants.pro_list, Constants.trialPid,
            Constants.wxopenid, Constants.wxnikename, Constants.projectId, Constants.projectName,
            Constants.subjectTypeId, Constants.subjectTypeName, Constants.courseSubjectJSON,
            Constants.TOPICPROJECTJSON};

    /** Stores the student and opens HomeActivity, closing the calling screen. */
    public static void userInfoGet(Activity activity, UserDataBean data) {
        userInfoGet(activity, data, true);
    }

    /** Stores the student; opens HomeActivity (closing the calling screen) only when jump is true. */
    public static void userInfoGet(Activity activity, UserDataBean data, boolean jump) {
        if (activity == null || data == null) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(activity);
        // stu_info replies carry no token; the stored one stays in force then
        if (!TextUtils.isEmpty(data.getToken())) {
            sp.putSP(Constants.token, data.getToken());
        }
        sp.putSP(Constants.is_stu, data.getIs_stu() + "");
        sp.putSP(Constants.is_help, data.getIs_help());
        sp.putSP(Constants.shoWdirect, data.getFagliv() + "");
        sp.putSP(Constants.inte_pid, data.getLike_pid() == null ? "" : data.getLike_pid());
        UserDataBean.UserBean user = data.getUser();
        if (user != null) {
            sp.putSP(Constants.userphone, nonNull(user.getStu_phone()));
            sp.putSP(Constants.stu_id, user.getStu_id() + "");
            sp.putSP(Constants.stu_file, nonNull(user.getStu_file()));
            sp.putSP(Constants.nickname, nonNull(user.getStu_name()));
            sp.putSP(Constants.stu_name, nonNull(user.getStu_name()));
            sp.putSP(Constants.stu_email, nonNull(user.getStu_email()));
        }
        List<UserDataBean.PListBean> likes = data.getP_list();
        if (likes != null) {
            sp.putSP(Constants.like_list, GsonUtil.toJsonStr(likes));
            if (likes.size() > 0) {
                sp.putSP(Constants.trialPid, likes.get(likes.size() - 1).getId());
            }
        }
        if (data.getPro_list() != null) {
            sp.putSP(Constants.pro_list, GsonUtil.toJsonStr(data.getPro_list()));
        }
        sp.putSP(Constants.user_info, GsonUtil.toJsonStr(data));

        if (jump) {
            Intent intent = new Intent(activity, HomeActivity.class);
            if (data.getIs_stu() == 2 && data.getCount_order() > 0) {
                intent.putExtra("tab", 5);
            }
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Name of a project: from the bought projects, else the interesting ones; "" if unknown. */
    public static String getProjectName(Context context, int projectId) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        for (CourseProlistBean.DataBean p : GsonUtil.toList(sp.getSP(Constants.pro_list), CourseProlistBean.DataBean.class)) {
            if (p != null && p.getId() == projectId) {
                return nonNull(p.getName());
            }
        }
        for (UserDataBean.PListBean p : GsonUtil.toList(sp.getSP(Constants.like_list), UserDataBean.PListBean.class)) {
            if (p != null && p.getId() == projectId) {
                return nonNull(p.getName());
            }
        }
        return "";
    }

    /** Drops the stored session and profile (device settings such as consent and phone numbers stay). */
    public static void clear(Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        for (String key : ACCOUNT_KEYS) {
            sp.removeSP(key);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
