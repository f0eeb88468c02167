/*
 * The reply of czapp/student/online_exam/get_certify: code and the certificate of a finished
 * mock exam.
 */
package net.valmezo.app.bean.topic;

//SimulatedExamSaveBean:模拟考试证书的实体类
public class SimulatedExamSaveBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The certificate: pass ("1" = passed), title, text, date and certificate number.
     */
    public static class DataBean {

        private String pass;
        private String title;
        private String content;
        private String date;
        private String number;

        public String getPass() {
            return pass;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getNumber() {
            return number;
        }
    }
}
