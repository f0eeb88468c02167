/*
 * The reply of stu-center/collect_course/list: code, msg and the favourite lessons grouped by
 * subject type (DataBean), then by subject (SubjectBeans), then the lessons (CourseBean).
 * CourseCollectActiity stamps each CourseBean with its subject, type, year and project through the
 * camel-case setters, and reads them back through the snake-case getters of the same fields.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//CollListBean:收藏课程列表的实体类
public class CollListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One subject type with its subjects.
     */
    public static class DataBean {

        private int c_subject_id;
        private String c_subject_name;
        private List<SubjectBeans> subject_list;

        public int getC_subject_id() {
            return c_subject_id;
        }

        public String getC_subject_name() {
            return c_subject_name;
        }

        public List<SubjectBeans> getSubject_list() {
            return subject_list;
        }
    }

    /**
     * One subject (with its year) and its favourite lessons.
     */
    public static class SubjectBeans {

        private int subject_id;
        private String subject_name;
        private int year;
        private List<CourseBean> video_list;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getYear() {
            return year;
        }

        public List<CourseBean> getVideo_list() {
            return video_list;
        }
    }

    /**
     * One favourite lesson: name, play id, video url, live flag and the second it was left at.
     * The subject, type, year and project fields are filled by the list screen from the groups above.
     */
    public static class CourseBean {

        private String name;
        private int play_id;
        private String url;
        private int is_live;
        private int now_time;
        private int subject_id;
        private String subject_name;
        private int subject_type_id;
        private String subject_type_name;
        private int year;
        private int projectId;
        private String projectName;

        public String getName() {
            return name;
        }

        public int getPlay_id() {
            return play_id;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_live() {
            return is_live;
        }

        public int getNow_time() {
            return now_time;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubjectId(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubjectName(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getSubject_type_id() {
            return subject_type_id;
        }

        public void setSubjectTypeId(int subject_type_id) {
            this.subject_type_id = subject_type_id;
        }

        public String getSubject_type_name() {
            return subject_type_name;
        }

        public void setSubjectTypeName(String subject_type_name) {
            this.subject_type_name = subject_type_name;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
