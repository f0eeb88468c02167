/*
 * One group of the lesson history (今天, 一周内, 更早): its title and its records. Built by
 * CourseHistoryFragment, not parsed from JSON.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

import net.valmezo.app.bean.course.CourseHistoryBean;

//RecodeHistory:听课记录分组的实体类
public class RecodeHistory {

    private String title;
    private List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public void setNewCourseHistoryBeans(List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
