/*
 * Reply of index/get_subjectlist and person/c_list: the projects the student bought, each with its
 * subject types. The list is kept as JSON under the pro_list preference and travels between the
 * pickers as a Serializable result.
 */
package net.valmezo.app.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseProlistBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int exam_at;
        private List<SubjectListBean> subject_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getExam_at() {
            return exam_at;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public static class SubjectListBean implements Serializable {
            private int s_id;
            private String s_name;
            private int s_pid;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_pid() {
                return s_pid;
            }
        }
    }
}
