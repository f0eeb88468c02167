/*
 * Mirrors a course page response: code and msg, then one DataBean that holds a total, a now_data
 * list of Data1Bean and a list of ListBean. Gson is imported, and by default Gson binds JSON keys
 * to field names, not to accessor names. Many accessors here are named differently from their
 * fields (getS_id reads id, getData1 reads now_data), so renaming a field changes which key fills
 * it, while renaming an accessor changes only the calling code. ClassComparator sorts ListBean
 * entries through getS_year.
 */
package net.valmezo.app.bean.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//ClassBean:选择课程之后，课程展示页面的实体类
public class ClassBean {
    private int code;
    private String msg;
    /**
     * A single DataBean object, not a list as in AuditionBean, so a missing value leaves data null
     * and getData().getList() needs a null check first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    /**
     * Element type of DataBean.now_data. Unlike ListBean, its accessors keep the field names, so
     * getCord_id reads cord_id and so on.
     */
    public static class Data1Bean {
        private int cord_cid;
        private int cord_id;
        private int cord_uid;
        private int cord_s_id;
        private int cord_sid;
        /**
         * The annotation names the same key as the field, so it pins the JSON key: renaming this
         * field keeps reading cord_name, while renaming any other field here changes its key.
         */
        @SerializedName("cord_name")
        private String cord_name;
        private int cord_study_at;
        private int cord_lecture_at;
        private int cord_total_at;
        private String cord_url;
        private int cord_lec_count;
        private int cord_at;
        private int cord_cc_id;
        private int cord_sign;
        private int cord_dur;
        private int cord_years;
        private int cord_typ;
        /**
         * A boolean whose getter uses the is- prefix, giving isIs_coll; CourseTabBean.ListBean
         * holds a field of the same name but exposes it as getIs_coll.
         */
        private boolean is_coll;

        public boolean isIs_coll() {
            return is_coll;
        }

        public void setIs_coll(boolean is_coll) {
            this.is_coll = is_coll;
        }

        /**
         * Declared after the accessors above but still a field of Data1Bean; it is null until
         * filled, so loops over it need a null check.
         */
        private List<SNameBean> subject_list;

        public List<SNameBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SNameBean> subject_list) {
            this.subject_list = subject_list;
        }

        public int getCord_years() {
            return cord_years;
        }

        public void setCord_years(int cord_years) {
            this.cord_years = cord_years;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public void setCord_typ(int cord_typ) {
            this.cord_typ = cord_typ;
        }

        public int getCord_id() {
            return cord_id;
        }

        public void setCord_id(int cord_id) {
            this.cord_id = cord_id;
        }

        public int getCord_uid() {
            return cord_uid;
        }

        public void setCord_uid(int cord_uid) {
            this.cord_uid = cord_uid;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public void setCord_s_id(int cord_s_id) {
            this.cord_s_id = cord_s_id;
        }

        public int getCord_sid() {
            return cord_sid;
        }

        public void setCord_sid(int cord_sid) {
            this.cord_sid = cord_sid;
        }

        public int getCord_cid() {
            return cord_cid;
        }

        public void setCord_cid(int cord_cid) {
            this.cord_cid = cord_cid;
        }

        public String getCord_name() {
            return cord_name;
        }

        public void setCord_name(String cord_name) {
            this.cord_name = cord_name;
        }

        public int getCord_study_at() {
            return cord_study_at;
        }

        public void setCord_study_at(int cord_study_at) {
            this.cord_study_at = cord_study_at;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public void setCord_lecture_at(int cord_lecture_at) {
            this.cord_lecture_at = cord_lecture_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public void setCord_total_at(int cord_total_at) {
            this.cord_total_at = cord_total_at;
        }

        public String getCord_url() {
            return cord_url;
        }

        public void setCord_url(String cord_url) {
            this.cord_url = cord_url;
        }

        public int getCord_lec_count() {
            return cord_lec_count;
        }

        public void setCord_lec_count(int cord_lec_count) {
            this.cord_lec_count = cord_lec_count;
        }

        public int getCord_at() {
            return cord_at;
        }

        public void setCord_at(int cord_at) {
            this.cord_at = cord_at;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public void setCord_cc_id(int cord_cc_id) {
            this.cord_cc_id = cord_cc_id;
        }

        public int getCord_sign() {
            return cord_sign;
        }

        public void setCord_sign(int cord_sign) {
            this.cord_sign = cord_sign;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public void setCord_dur(int cord_dur) {
            this.cord_dur = cord_dur;
        }

        /**
         * A plain id and name pair whose accessors match its field names. SNameBean has accessors
         * with the same names, but they read subject_id and subject_name.
         */
        public static class SsNameBean {

            private int s_id;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }

        /**
         * Element type of subject_list. Its accessor names don't follow the fields: getS_id reads
         * subject_id, getS_name reads subject_name and getCla_url reads describe_url. The JSON
         * keys are therefore subject_id, subject_name and describe_url, while callers see the S_
         * and Cla_ names.
         */
        public static class SNameBean {

            private int subject_id;
            private String subject_name;
            private String describe_url;

            public String getCla_url() {
                return describe_url;
            }

            public void setCla_url(String describe_url) {
                this.describe_url = describe_url;
            }

            public int getS_id() {
                return subject_id;
            }

            public void setS_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public String getS_name() {
                return subject_name;
            }

            public void setS_name(String subject_name) {
                this.subject_name = subject_name;
            }


        }
    }
    /**
     * Holds total as an int and two lists that both start null, so a response without them gives
     * nulls rather than empty lists.
     */
    public static class DataBean {

        private int total;
        /**
         * Exposed as getData1 and setData1, although the field, and so the JSON key Gson reads, is
         * now_data.
         */
        private List<Data1Bean> now_data;
        private List<ListBean> list;

        public List<Data1Bean> getData1() {
            return now_data;
        }

        public void setData1(List<Data1Bean> now_data) {
            this.now_data = now_data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One course entry, sorted by ClassComparator. Every accessor except getCompany_id, getPid
         * and getCount maps an S_-style name onto a shorter field: getS_id reads id, getS_name
         * reads name, getS_class_url reads course_url, getTNames reads teach_name, and so on.
         * These getter names largely match AuditionBean.DataBean's, though the two types are
         * unrelated.
         */
        public static class ListBean {

            /**
             * company_id is a String while the other ids are ints, so it is compared with equals,
             * not ==.
             */
            private String company_id;
            private int pid;
            private int id;
            private String name;
            private int at;
            private int start;
            /**
             * ClassComparator reads this through getS_year and puts larger values first; for
             * example, years 2019, 2021 and 2020 sort as 2021, 2020, 2019.
             */
            private int year;
            private int sort;
            /**
             * An int here, while AuditionBean.DataBean.s_typ is a String, so the two getS_typ
             * methods return different types.
             */
            private int typ;
            private String teach_name;
            private String cover_url;
            private String course_url;
            private int has_free;
            /**
             * Its accessor has no S_ prefix, and it reads 0 when absent.
             */
            private int count;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getS_id() {
                return id;
            }

            public void setS_id(int id) {
                this.id = id;
            }

            public String getS_name() {
                return name;
            }

            public void setS_name(String name) {
                this.name = name;
            }

            public int getS_at() {
                return at;
            }

            public void setS_at(int at) {
                this.at = at;
            }

            public int getS_start() {
                return start;
            }

            public void setS_start(int start) {
                this.start = start;
            }

            public int getS_year() {
                return year;
            }

            public void setS_year(int year) {
                this.year = year;
            }

            public int getS_sort() {
                return sort;
            }

            public void setS_sort(int sort) {
                this.sort = sort;
            }

            public int getS_typ() {
                return typ;
            }

            public void setS_typ(int typ) {
                this.typ = typ;
            }

            public String getS_cover_url() {
                return cover_url;
            }

            public void setS_cover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getS_class_url() {
                return course_url;
            }

            public void setS_class_url(String course_url) {
                this.course_url = course_url;
            }

            public int getS_has_free() {
                return has_free;
            }

            public void setS_has_free(int has_free) {
                this.has_free = has_free;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getTNames() {
                return teach_name;
            }

            public void setTNames(String teach_name) {
                this.teach_name = teach_name;
            }

        }
    }
}
