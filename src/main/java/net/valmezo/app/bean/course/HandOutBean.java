/*
 * Reply of live_stream/download_data: a class's handouts (name and PDF url).
 */
package net.valmezo.app.bean.course;

import java.util.List;

/**
 * The fields have getters only and no initializers, so data is null and code is 0 until something
 * fills them.
 */
public class HandOutBean {
    private int code;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
