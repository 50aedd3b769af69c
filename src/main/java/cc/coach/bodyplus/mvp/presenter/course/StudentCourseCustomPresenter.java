/*
 * Declares five void requests for student course data, all taking a string map. toAsynTrainTpl
 * also takes an Android Context, and it is the only member that needs one.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import android.content.Context;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface StudentCourseCustomPresenter extends MePrenterLife<MeApi> {
    void getTrainTql(Map<String, String> map);

    void toAsynTrainTpl(Map<String, String> queryMap, Context content);
    void getStudentCourse(Map<String,String>map);
    void getStudentList(Map<String,String>map);
    void delStudentCourse(Map<String,String>map);
}
