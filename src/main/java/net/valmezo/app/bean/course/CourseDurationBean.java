/*
 * Holds four int values, err, count, day_co and eo_day, with plain accessors and no nesting. Each
 * reads 0 until set, so a missing value cannot be told apart from a real 0.
 */
package net.valmezo.app.bean.course;

public class CourseDurationBean {
    private int err;
    private int count;
    private int day_co;
    private int eo_day;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDay_co() {
        return day_co;
    }

    public void setDay_co(int day_co) {
        this.day_co = day_co;
    }

    public int getEo_day() {
        return eo_day;
    }

    public void setEo_day(int eo_day) {
        this.eo_day = eo_day;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
