/*
 * The reply of newtopic/t_examlog_ex as DoRecodePresenter.getDatasWeek parses it. No screen reads
 * a field of it, so it holds none.
 */
package net.valmezo.app.bean.topic;

//ChartWeekBean:刷题记录周图表的实体类
public class ChartWeekBean {
}
