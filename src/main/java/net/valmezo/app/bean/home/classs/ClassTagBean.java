/*
 * Reply of class/tag_list: a class's tags; ClassInfoActivity shows the first two descriptions.
 */
package net.valmezo.app.bean.home.classs;

import java.util.List;

public class ClassTagBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
