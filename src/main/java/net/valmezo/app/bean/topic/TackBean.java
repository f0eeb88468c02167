/*
 * One group of the study track: its month (time, as DateUtil.getYearMonth gives it) and its records.
 * Built by CourseTrackFragment, not parsed from JSON.
 */
package net.valmezo.app.bean.topic;

import java.util.List;

import net.valmezo.app.bean.course.CourseTrackBean;

//TackBean:学习轨迹分组的实体类
public class TackBean {

    private String time;
    private List<CourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<CourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
