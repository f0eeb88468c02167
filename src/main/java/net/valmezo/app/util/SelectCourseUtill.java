/*
 * Stores the course project the user picked (from the bought-projects chooser) as the current
 * one: projectId/projectName, its first subject type as subjectTypeId/subjectTypeName, and the
 * project itself as JSON under courseSubjectJSON. A list of subject types may be given instead;
 * then the first one, with the project it belongs to, becomes current.
 */
package net.valmezo.app.util;

import android.content.Context;

import java.util.List;

import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.CourseProlistBean;

public class SelectCourseUtill {

    /** list holds CourseProlistBean.DataBean (projects) or CourseProlistBean.DataBean.SubjectListBean. */
    public static void intentData(Context context, List<?> list) {
        if (context == null || list == null || list.isEmpty()) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        Object first = list.get(0);
        if (first instanceof CourseProlistBean.DataBean) {
            CourseProlistBean.DataBean project = (CourseProlistBean.DataBean) first;
            sp.putSP(Constants.projectId, project.getId());
            sp.putSP(Constants.projectName, project.getName() == null ? "" : project.getName());
            List<CourseProlistBean.DataBean.SubjectListBean> subjects = project.getSubject_list();
            if (subjects != null && !subjects.isEmpty()) {
                putSubject(sp, subjects.get(0));
            } else {
                sp.removeSP(Constants.subjectTypeId);
                sp.removeSP(Constants.subjectTypeName);
            }
            sp.putSP(Constants.courseSubjectJSON, GsonUtil.toJsonStr(project));
        } else if (first instanceof CourseProlistBean.DataBean.SubjectListBean) {
            CourseProlistBean.DataBean.SubjectListBean subject = (CourseProlistBean.DataBean.SubjectListBean) first;
            putSubject(sp, subject);
            for (CourseProlistBean.DataBean p : GsonUtil.toList(sp.getSP(Constants.pro_list), CourseProlistBean.DataBean.class)) {
                if (p.getId() == subject.getS_pid()) {
                    sp.putSP(Constants.projectId, p.getId());
                    sp.putSP(Constants.projectName, p.getName() == null ? "" : p.getName());
                    sp.putSP(Constants.courseSubjectJSON, GsonUtil.toJsonStr(p));
                    break;
                }
            }
        }
    }

    private static void putSubject(SharedPreferencesUtil sp, CourseProlistBean.DataBean.SubjectListBean subject) {
        sp.putSP(Constants.subjectTypeId, subject.getS_id());
        sp.putSP(Constants.subjectTypeName, subject.getS_name() == null ? "" : subject.getS_name());
    }
}
