/*
 * The reply of newtopic/t_examlog_ex as DoRecodePresenter.getDatas parses it. No screen reads a
 * field of it, so it holds none.
 */
package net.valmezo.app.bean.topic;

//ChartBean:刷题记录图表的实体类
public class ChartBean {
}
