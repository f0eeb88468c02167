/*
 * Integer.compare with the arguments swapped gives descending order: for 2019 and 2021 it returns
 * a positive number, so 2021 sorts first.
 */
package net.valmezo.app.bean.course;

import java.util.Comparator;

//ClassComparator:按年份倒序排序
public class ClassComparator implements Comparator<ClassBean.DataBean.ListBean>{
    @Override
    public int compare(ClassBean.DataBean.ListBean first, ClassBean.DataBean.ListBean second) {
        return Integer.compare(second.getS_year(), first.getS_year());
    }
}
