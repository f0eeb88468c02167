/*
 * Reply of newclass/review_s: the lessons of an open class's subject, turned into a playlist by
 * OpenBackTwoAdapter (replays of state 3 on platform 1).
 */
package net.valmezo.app.bean.live;

import java.util.List;

public class OpenBackBean {
    /**
     * Status of the reply as sent; if the reply leaves it out, it stays 0.
     */
    private int err;
    /**
     * Null when the reply carries no data object, so callers that chain getData().getList() depend
     * on it being present.
     */
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Lessons in the order the reply lists them; null rather than empty when the key is
         * missing.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One lesson. Its field names spell the reply's keys, so renaming a field would leave it
         * unfilled.
         */
        public static class ListBean {
            private int live_id;
            private int live_s_id;
            private String live_courseware;
            private String live_instructor;
            private int live_duration;
            private String live_revideo_id;
            /**
             * Together with live_platform, this decides whether the lesson joins the playlist;
             * both stay 0 when absent, which matches neither value the adapter keeps.
             */
            private int live_states;
            private int live_platform;
            private String cla_url;
            private int years;
            private boolean is_coll;
            /**
             * Progress records for this lesson; may be null when the reply omits them.
             */
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public String getCla_url() {
                return cla_url;
            }

            public int getYears() {
                return years;
            }

            public boolean getIs_coll() {
                return is_coll;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /**
         * A progress record where lecture_at is an int but total_at arrives as text, so comparing
         * the two needs a parse first.
         */
        public static class RectBean {
            private int lecture_at;
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
