/*
 * The plain code/msg reply many calls share (booking a live class, ratings, feedback, addresses,
 * questions, QR login, note and handout deletes): code 0 is success, msg is shown otherwise.
 */
package net.valmezo.app.bean.login;

public class GlobalBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
