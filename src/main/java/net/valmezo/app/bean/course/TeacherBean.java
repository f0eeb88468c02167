/*
 * Reply of learn_helper/get: the student's learning manager (user id, name, phone, WeChat, avatar).
 */
package net.valmezo.app.bean.course;

/**
 * Read-only holder: data stays null until filled, so callers read getData() before the manager's
 * fields.
 */
public class TeacherBean {
    private int code;
    private ListBean data;

    public int getCode() {
        return code;
    }

    public ListBean getData() {
        return data;
    }

    /**
     * userid defaults to 0 and the strings to null when the reply leaves them out.
     */
    public static class ListBean {
        private int userid;
        private String name;
        private String phone;
        private String wechat;
        private String avatar;

        public int getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
