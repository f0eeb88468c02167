/*
 * A folder of handouts built on the device (the files in the download folder) and passed to
 * JiangYiDetailActivity as a Serializable extra: its title, the file count and one entry per file.
 */
package net.valmezo.app.bean.course;

import java.io.Serializable;
import java.util.List;

public class JiangYiBean implements Serializable {
    private String name;
    private int num;
    private List<DetailBean> detailBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public void setDetailBeans(List<DetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public static class DetailBean implements Serializable {
        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
