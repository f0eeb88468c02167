/*
 * Reply of notify/list: the project's notices (title, optional link) shown in the home page's
 * NoticesSwitcher.
 */
package net.valmezo.app.bean.home;

import java.util.List;

public class IndexNoticeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
