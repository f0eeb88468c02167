/*
 * Reply of public/subject_disables: code 0 with data true means the subject may be played; otherwise
 * msg says why not.
 */
package net.valmezo.app.bean.course;

public class ForbiddenBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
