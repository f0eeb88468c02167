/*
 * The reply of czapp/student/question/list and newtopic/t_list as BankPreviousPastPresenter's
 * unused getDataNew and getData parse it. No screen reads a field of it, so it holds none.
 */
package net.valmezo.app.bean.topic;

//PreviousPastBean:试卷列表(旧)的实体类
public class PreviousPastBean {
}
