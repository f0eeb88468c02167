/*
 * Reply of live_stream/list: a class's live sessions (times in seconds, is_live 0 running and 1 to
 * come, is_mark 1 booked, client_url the CC room link, cla_url the class's page).
 */
package net.valmezo.app.bean.course;

import java.util.List;

/**
 * Holds a class's live sessions for one reply. The status is named err here rather than code, and
 * no message text is kept, so a failed reply gives only the number.
 */
public class CourseLiveBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int live_id;
            private String live_name;
            private String live_lecturer;
            /**
             * Start and end are both seconds, so a session's length is their difference: start
             * 1000 and end 4600 make 3600, one hour.
             */
            private int live_at_start;
            private int live_at_end;
            /**
             * An int missing from the reply stays 0, which here reads as running, and an is_mark
             * left at 0 reads as not booked.
             */
            private int is_live;
            private int is_mark;
            private String client_url;
            private String cla_url;

            public int getLive_id() {
                return live_id;
            }

            public String getLive_name() {
                return live_name;
            }

            public String getLive_lecturer() {
                return live_lecturer;
            }

            public int getLive_at_start() {
                return live_at_start;
            }

            public int getLive_at_end() {
                return live_at_end;
            }

            public int getIs_live() {
                return is_live;
            }

            public int getIs_mark() {
                return is_mark;
            }

            public String getClient_url() {
                return client_url;
            }

            public String getCla_url() {
                return cla_url;
            }
        }
    }
}
