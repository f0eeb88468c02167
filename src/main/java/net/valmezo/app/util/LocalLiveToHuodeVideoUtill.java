/*
 * Turns a replay_list reply's lessons into the player's playlist items (HuodeVideoInfo): title,
 * video id, duration, teacher, subject and lesson ids, favourite flag, and the watched percentage.
 */
package net.valmezo.app.util;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.bean.course.CourseTabBean;

public class LocalLiveToHuodeVideoUtill {

    public static ArrayList<HuodeVideoInfo> startLocal(List<CourseTabBean.DataBean.ListBean> list) {
        ArrayList<HuodeVideoInfo> videos = new ArrayList<>();
        if (list == null) {
            return videos;
        }
        for (CourseTabBean.DataBean.ListBean bean : list) {
            if (bean == null) {
                continue;
            }
            HuodeVideoInfo info = new HuodeVideoInfo(bean.getPlay_name(), bean.getPlay_replay_id(),
                    bean.getPlay_duration() + "", "", bean.getPlay_instructor());
            info.setSid(bean.getPlay_sid());
            info.setCid(bean.getPlay_id());
            info.setIs_coll(bean.getIs_coll());
            info.setStrTimes(XMathUtil.pronum(bean.getWatching_at(), bean.getPlay_duration()));
            videos.add(info);
        }
        return videos;
    }
}
