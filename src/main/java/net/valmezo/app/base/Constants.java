/*
 * App-wide constants: the SharedPreferences keys the screens read and write through
 * SharedPreferencesUtil (and SharedPreferencesSystemUtil for isFirst), plus a few static values
 * shared between screens. PHONE and PHONETS start with a default number and are replaced at run
 * time by HomeActivity from the server's basic settings; WX_APP_ID is replaced by PayActivity with
 * the app id of a WeChat pay answer; Activity is the running HomeActivity and ORDERPAGER the order
 * pager, both set by their screens.
 */
package net.valmezo.app.base;

import androidx.viewpager.widget.ViewPager;

public class Constants {

    // ---- preference keys: login and profile ----
    /** Login token; sent as the Authorization header. */
    public static final String token = "token";
    /** "1" = enrolled student (buyer), "2" = not. Written from the server's profile. */
    public static final String is_stu = "is_stu";
    /** The whole profile (UserDataBean) as JSON. */
    public static final String user_info = "user_info";
    public static final String userphone = "userphone";
    public static final String nickname = "nickname";
    public static final String stu_file = "stu_file";
    public static final String stu_email = "stu_email";
    public static final String stu_id = "stu_id";
    public static final String stu_name = "stu_name";
    public static final String is_help = "is_help";
    /** = fagliv: "1" when the class type has no live lessons. */
    public static final String shoWdirect = "shoWdirect";
    /** = like_pid, the project the user is interested in. */
    public static final String inte_pid = "inte_pid";
    /** JSON list of the interest projects (p_list). */
    public static final String like_list = "like_list";
    /** JSON list of the bought projects. */
    public static final String pro_list = "pro_list";
    public static final String trialPid = "trialPid";
    public static final String wxopenid = "wxopenid";
    public static final String wxnikename = "wxnikename";
    public static final String class_type = "class_type";

    // ---- preference keys: app state ----
    /** Read and written through SharedPreferencesSystemUtil. */
    public static final String isFirst = "isFirst";
    /** Privacy consent: 1 once the user agreed. */
    public static final String yinsi = "yinsi";
    /** Customer-service number from the server's settings. */
    public static final String fourphone = "fourphone";
    /** Complaint number from the server's settings. */
    public static final String tsphone = "tsphone";

    // ---- preference keys: current project and subject ----
    public static final String projectId = "projectId";
    public static final String projectName = "projectName";
    public static final String subjectTypeId = "subjectTypeId";
    public static final String subjectTypeName = "subjectTypeName";
    public static final String courseSubjectJSON = "courseSubjectJSON";
    public static final String TOPICPROJECTJSON = "TOPICPROJECTJSON";

    // ---- preference keys: live room login ----
    public static final String liveuid = "liveuid";
    public static final String liveroomid = "liveroomid";
    public static final String liveusername = "liveusername";
    public static final String livepassword = "livepassword";

    // ---- shared values ----
    /** Customer-service ("buy") number; replaced by the server's 客服电话 setting. */
    public static String PHONE = "400-000-0000";
    /** Complaint number; replaced by the server's 投诉电话 setting. */
    public static String PHONETS = "400-000-0000";
    /** WeChat open platform app id; PayActivity overwrites it with the pay answer's appid. */
    public static String WX_APP_ID = "wx0000000000000000";
    /** Text in the message of a failed host lookup (UnknownHostException). */
    public static final String hostError = "Unable to resolve host";
    /** The running HomeActivity, finished after a phone change. */
    public static android.app.Activity Activity;
    /** The pager of OrderActivity, moved to the paid page after a payment. */
    public static ViewPager ORDERPAGER;
}
