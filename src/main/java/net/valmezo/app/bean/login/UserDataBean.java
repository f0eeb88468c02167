/*
 * The logged-in student as the server describes it (data of the login and stu_info replies,
 * user_info of the WeChat login), also kept as JSON under the user_info preference. is_stu 1 marks a
 * buyer of courses, 2 a prospect; p_list are the projects a prospect is interested in, pro_list the
 * bought projects with their subjects; token is the session token the login replies carry.
 */
package net.valmezo.app.bean.login;

import net.valmezo.app.bean.course.CourseProlistBean;
import java.util.List;

public class UserDataBean {
    private String token;
    private int is_stu;
    private int is_select;
    private int is_help;
    private String like_pid;
    private UserBean user;
    private int count_order;
    private int fagliv;
    private List<PListBean> p_list;
    private List<CourseProlistBean.DataBean> pro_list;

    public String getToken() {
        return token;
    }

    public int getIs_stu() {
        return is_stu;
    }

    public int getIs_select() {
        return is_select;
    }

    public int getIs_help() {
        return is_help;
    }

    public String getLike_pid() {
        return like_pid;
    }

    public UserBean getUser() {
        return user;
    }

    public int getCount_order() {
        return count_order;
    }

    public int getFagliv() {
        return fagliv;
    }

    public List<PListBean> getP_list() {
        return p_list;
    }

    public List<CourseProlistBean.DataBean> getPro_list() {
        return pro_list;
    }

    /** The account: phone, student id, avatar path, nickname and email. */
    public static class UserBean {
        private String stu_phone;
        private int stu_id;
        private String stu_file;
        private String stu_name;
        private String stu_email;

        public String getStu_phone() {
            return stu_phone;
        }

        public int getStu_id() {
            return stu_id;
        }

        public String getStu_file() {
            return stu_file;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_email() {
            return stu_email;
        }
    }

    /** A project of interest (saved as the like_list preference). */
    public static class PListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
