/*
 * Reply of quest_answer_stu/qa_self_list: one page of the student's own questions, each with its
 * replies (qa_type tells a teacher's answer from a follow-up question). Read by QuesListFragment,
 * its adapter and SubFloorFactory; SubComments wraps a question's replies.
 */
package net.valmezo.app.bean;

import java.util.List;

public class QuestListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuesBean> list;

        public List<QuesBean> getList() {
            return list;
        }

        /** One question: its id, title, text, time (seconds), picture URLs and the replies under it. */
        public static class QuesBean {
            private int id;
            private String title;
            private String content;
            private int at;
            private List<String> images;
            private List<RepsBean> reps;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getAt() {
                return at;
            }

            public List<String> getImages() {
                return images;
            }

            public List<RepsBean> getReps() {
                return reps;
            }

            /** One reply in a question's thread: qa_type 1 is the teacher's answer, otherwise the student's follow-up. */
            public static class RepsBean {
                private int qa_type;
                private String content;
                private int at;
                private List<String> images;

                public int getQa_type() {
                    return qa_type;
                }

                public String getContent() {
                    return content;
                }

                public int getAt() {
                    return at;
                }

                public List<String> getImages() {
                    return images;
                }
            }
        }
    }
}
