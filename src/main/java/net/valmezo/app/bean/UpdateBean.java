/*
 * Reply of basic_set/android_version: the newest Android build the school offers (version code and
 * name, APK url, release notes, and whether the update is forced). HomeActivity hands it whole to
 * UpdateAppUtill.isUpodate.
 */
package net.valmezo.app.bean;

public class UpdateBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version_code;
        private String version_name;
        private String url;
        private String content;
        private int is_force;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public int getIs_force() {
            return is_force;
        }
    }
}
