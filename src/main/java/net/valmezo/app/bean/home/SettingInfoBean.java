/*
 * Reply of basic_set/info: the school's settings; HomeActivity takes the customer-service (id 1) and
 * complaint (id 2) phone numbers from the entries whose status is 1.
 */
package net.valmezo.app.bean.home;

import java.util.List;

public class SettingInfoBean {
    private int code;
    private List<Datas> data;

    public int getCode() {
        return code;
    }

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {
        private int id;
        private String comment;
        private int status;
        private String value;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public int getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
