/*
 * Reply of the live-centre lists (newclass/live_not, playback, open_class, review): live lessons
 * with their times (seconds), state (live_states 0 live, 1 to come, 2 replay being made, 3 replay
 * ready), subject and project, the CC room link and the watch progress (rect).
 */
package net.valmezo.app.bean.live;

import java.util.List;

/**
 * This reply reports its status in err rather than code, so callers of these lists read getErr().
 */
public class LiveStreamBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * list is null until filled, so callers that loop over it need to check getData() and
     * getList() first.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All fields are read-only; ints default to 0 and strings to null when the reply leaves
         * them out.
         */
        public static class ListBean {
            private int live_id;
            private int live_pid;
            private int live_s_id;
            private int ss_id;
            private String s_name;
            private String ss_name;
            private int years;
            private String live_courseware;
            private String live_instructor;
            /**
             * live_lat and live_eat are plain ints, so arithmetic on them, such as live_eat minus
             * live_lat, stays in int.
             */
            private int live_lat;
            private int live_eat;
            private int live_duration;
            /**
             * live_states is a bare int and is not checked against a fixed set here, so callers
             * choose what to do with a value outside the known ones.
             */
            private int live_states;
            private String live_platform;
            private int is_msg;
            private String live_viewurl;
            private String live_revideo_id;
            private String cla_url;
            /**
             * is_coll is a boolean, false unless the reply sets it.
             */
            private boolean is_coll;
            /**
             * rect is a list, which may be null or empty, so callers index it only after checking.
             */
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_pid() {
                return live_pid;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getSs_id() {
                return ss_id;
            }

            public String getS_name() {
                return s_name;
            }

            public String getSs_name() {
                return ss_name;
            }

            public int getYears() {
                return years;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public int getLive_states() {
                return live_states;
            }

            public String getLive_platform() {
                return live_platform;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            /**
             * The getter is named getIs_coll, not in the is-prefix form, so callers must use this
             * exact name.
             */
            public boolean getIs_coll() {
                return is_coll;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /** Watch progress of a lesson: seconds watched of the total. */
        public static class RectBean {
            /**
             * lecture_at is an int, while total_at is a String.
             */
            private int lecture_at;
            /**
             * total_at arrives as a String, so any ratio with lecture_at needs it parsed to a
             * number first.
             */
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
