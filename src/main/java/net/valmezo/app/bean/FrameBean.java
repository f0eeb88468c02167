/*
 * A yes/no reply: err 0 with data true asks IndexFragment to open the learning-manager rating
 * dialog.
 */
package net.valmezo.app.bean;

public class FrameBean {
    private int err;
    private boolean data;

    public int getErr() {
        return err;
    }

    public boolean isData() {
        return data;
    }
}
