/*
 * Mirrors a response made of an err code and a DateBean that holds count, page, total, collation,
 * rules and a list of ListBean rows. All three classes implement Serializable and hold only ints,
 * Strings and a List, so a whole response can be written with Java serialization as long as the
 * List placed in list is itself serializable. No class declares serialVersionUID, so the runtime
 * derives one from each class's structure, and adding, removing or retyping a field makes copies
 * written before the change unreadable.
 */
package net.valmezo.app.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseResoureBean implements Serializable {

    private int err;
    /**
     * The field is named date while its type is DateBean, with accessors getDate and setDate. It
     * is null until set, so getDate().getList() needs a null check.
     */
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Every counter here is an int that defaults to 0, so a count, page and total of 0 also
     * describe a DateBean that was never filled.
     */
    public static class DateBean implements Serializable {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * Declared as the List interface, so serialization succeeds only when the implementation,
         * such as ArrayList, is serializable, and its ListBean elements are too.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A flat row whose fields fall under three prefixes, p_, r_ and s_, each with ids and
         * start values. Accessors keep the field names exactly, so getR_id reads r_id. r_start is
         * declared last, apart from the other r_ fields, but behaves the same.
         */
        public static class ListBean implements Serializable {

            private int p_id;
            private String p_name;
            private int p_start;
            private int r_id;
            private int r_pid;
            private int r_sid;
            private int r_price;
            private int r_format;
            private int r_type;
            private int r_at;
            /**
             * r_url and r_icon are the only Strings among the r_ fields; they start null, unlike
             * the ints, which start at 0.
             */
            private String r_url;
            private String r_icon;
            private int s_id;
            private int s_pid;
            /**
             * s_name and p_name are null until set, so callers that display them must handle null.
             */
            private String s_name;
            private int s_at;
            private int s_start;
            private int s_year;
            private int r_start;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_at() {
                return s_at;
            }

            public void setS_at(int s_at) {
                this.s_at = s_at;
            }

            public int getS_start() {
                return s_start;
            }

            public void setS_start(int s_start) {
                this.s_start = s_start;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            public int getP_id() {
                return p_id;
            }

            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public int getP_start() {
                return p_start;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public int getR_id() {
                return r_id;
            }

            public void setR_id(int r_id) {
                this.r_id = r_id;
            }

            public int getR_pid() {
                return r_pid;
            }

            public void setR_pid(int r_pid) {
                this.r_pid = r_pid;
            }

            public int getR_sid() {
                return r_sid;
            }

            public void setR_sid(int r_sid) {
                this.r_sid = r_sid;
            }

            public int getR_price() {
                return r_price;
            }

            public void setR_price(int r_price) {
                this.r_price = r_price;
            }

            public int getR_format() {
                return r_format;
            }

            public void setR_format(int r_format) {
                this.r_format = r_format;
            }

            public int getR_type() {
                return r_type;
            }

            public void setR_type(int r_type) {
                this.r_type = r_type;
            }

            public int getR_at() {
                return r_at;
            }

            public void setR_at(int r_at) {
                this.r_at = r_at;
            }

            public String getR_url() {
                return r_url;
            }

            public void setR_url(String r_url) {
                this.r_url = r_url;
            }

            public String getR_icon() {
                return r_icon;
            }

            public void setR_icon(String r_icon) {
                this.r_icon = r_icon;
            }

            public int getR_start() {
                return r_start;
            }

            public void setR_start(int r_start) {
                this.r_start = r_start;
            }
        }
    }
}
