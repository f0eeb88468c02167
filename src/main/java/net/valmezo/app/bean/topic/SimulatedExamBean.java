/*
 * The reply of czapp/student/online_exam/get: code and the online mock exams of a project.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//SimulatedExamBean:模拟考试列表的实体类
public class SimulatedExamBean {

    private int code;
    private List<DataListItem> data;

    public int getCode() {
        return code;
    }

    public List<DataListItem> getData() {
        return data;
    }

    /**
     * One exam: id, title, length in minutes, whether the user has a score, start and end time
     * (seconds), now_status (2 = open, 3 = over, else waiting) and its paper.
     */
    public static class DataListItem {

        private int id;
        private String title;
        private int exam_time;
        private boolean has_score;
        private int s_at;
        private int e_at;
        private int now_status;
        private DataListItemInfo topic_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getExam_time() {
            return exam_time;
        }

        public boolean isHas_score() {
            return has_score;
        }

        public int getS_at() {
            return s_at;
        }

        public int getE_at() {
            return e_at;
        }

        public int getNow_status() {
            return now_status;
        }

        public DataListItemInfo getTopic_info() {
            return topic_info;
        }

        /**
         * The paper: full score and its parts.
         */
        public static class DataListItemInfo {

            private int full_score;
            private List<DataListItemInfoItem> topics;

            public int getFull_score() {
                return full_score;
            }

            public List<DataListItemInfoItem> getTopics() {
                return topics;
            }
        }

        /**
         * One part of the paper: question type, number of questions and the score of each.
         */
        public static class DataListItemInfoItem {

            private String type_name;
            private int quest_count;
            private int score;

            public String getType_name() {
                return type_name;
            }

            public int getQuest_count() {
                return quest_count;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
