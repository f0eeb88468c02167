/*
 * The project list of the home page: code and one DataBean per project, pairing its pro_list entry
 * (pid, pname, exam_at) with its id_list entry (id, name and its subject types in list).
 */
package net.valmezo.app.bean.topic;

import java.util.List;

//ProjectNewBean:首页项目列表的实体类
public class ProjectNewBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One project.
     */
    public static class DataBean {

        private TprojListBean pro_list;
        private OldProjListBean id_list;

        public TprojListBean getPro_list() {
            return pro_list;
        }

        public OldProjListBean getId_list() {
            return id_list;
        }
    }

    /**
     * The project as the exam: pid, name and exam date.
     */
    public static class TprojListBean {

        private int pid;
        private String pname;
        private String exam_at;

        public int getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getExam_at() {
            return exam_at;
        }
    }

    /**
     * The project as the course catalogue knows it: id, name and its subject types.
     */
    public static class OldProjListBean {

        private int id;
        private String name;
        private List<OldProjListItemBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<OldProjListItemBean> getList() {
            return list;
        }
    }

    /**
     * One subject type: id and name.
     */
    public static class OldProjListItemBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
