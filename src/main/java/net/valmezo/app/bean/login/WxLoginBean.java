/*
 * Reply of the WeChat login (account/wechat) and of user/bind_phone: the session token, the WeChat
 * account (student_id 0 or less means no student is bound yet) and the student's profile.
 */
package net.valmezo.app.bean.login;

public class WxLoginBean {
    private int code;
    private String msg;
    private DatasBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DatasBean getData() {
        return data;
    }

    public static class DatasBean {
        private String token;
        public WXDataBean login;
        public UserDataBean user_info;

        public String getToken() {
            return token;
        }
    }

    public static class WXDataBean {
        private int student_id;
        private String wc_open_id;
        private String wc_nick_name;

        public int getStudent_id() {
            return student_id;
        }

        public String getWc_open_id() {
            return wc_open_id;
        }

        public String getWc_nick_name() {
            return wc_nick_name;
        }
    }
}
