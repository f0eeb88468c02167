/*
 * Reply of public/upload_qiniu: code 0 and the stored file's URL in data. Read by UpdateInfoActivity
 * (avatar) and AskQuesFragment (question pictures).
 */
package net.valmezo.app.bean;

public class UploadFileBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
