/*
 * The reply of stu-center/quest_answer_stu/type_list: the question types offered in the ask form.
 */
package net.valmezo.app.bean.my;

import java.util.List;

//QuestionTypeBean:提问类型的实体类
public class QuestionTypeBean {

    private List<TypesBean> data;

    public List<TypesBean> getData() {
        return data;
    }

    /**
     * One question type: id, name and sort order.
     */
    public static class TypesBean {

        private int id;
        private String name;
        private int order;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }
    }
}
