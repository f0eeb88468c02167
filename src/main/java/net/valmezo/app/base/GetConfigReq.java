/*
 * Holds DatasBean, one entry of a wheel picker: AskQuesFragment turns the question types it
 * loads into DatasBean items (id, name as categoryName, order as state) and hands them to
 * WheelView.
 */
package net.valmezo.app.base;

public class GetConfigReq {

    public static class DatasBean {
        private int id;
        private String categoryName;
        private String state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
