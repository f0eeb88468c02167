/*
 * The reply of newtopic/t_first: err and the bought question-bank projects (tproj_list), each with
 * its subjects. DataBean is kept as JSON in the TOPICPROJECTJSON preference, and lists of
 * TprojListBean travel between screens as Serializable extras.
 */
package net.valmezo.app.bean.topic;

import java.io.Serializable;
import java.util.List;

//ProjectBean:已购题库项目的实体类
public class ProjectBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * fist_topic (read and discarded by the question-bank home) and the project list.
     */
    public static class DataBean {

        private String fist_topic;
        private List<TprojListBean> tproj_list;

        public String getFist_topic() {
            return fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        /**
         * One bought project: id, name, exam date and its subjects.
         */
        public static class TprojListBean implements Serializable {

            private int id;
            private String name;
            private String exam_at;
            private List<SubjectListBean> subject_list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExam_at() {
                return exam_at;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public void setSubject_list(List<SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }

            /**
             * One subject: its id, name and the id of its project.
             */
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
}
