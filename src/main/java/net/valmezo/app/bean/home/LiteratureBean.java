/*
 * Reply of laws/get: the laws and regulations as groups (title) of documents (title, PDF url).
 */
package net.valmezo.app.bean.home;

import java.util.List;

/**
 * Two levels: each DataBean is a titled group, and its next list holds that group's documents.
 */
public class LiteratureBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * next is null until filled, so a group without documents may give null rather than an empty
     * list.
     */
    public static class DataBean {
        private String title;
        private List<DataItemBean> next;

        public String getTitle() {
            return title;
        }

        public List<DataItemBean> getNext() {
            return next;
        }
    }

    /**
     * A single document; title and url are read as they arrive, with no checks.
     */
    public static class DataItemBean {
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
