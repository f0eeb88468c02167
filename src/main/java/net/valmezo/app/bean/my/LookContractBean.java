/*
 * The reply of ca/student/self/query_file_url_by_fileid: err, msg and data, the url of the
 * contract's PDF. HomeActivityPresenter builds one by hand (err -99999) for a transport error.
 */
package net.valmezo.app.bean.my;

//LookContractBean:查看合同文件的实体类
public class LookContractBean {

    private int err;
    private String msg;
    private String data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }
}
