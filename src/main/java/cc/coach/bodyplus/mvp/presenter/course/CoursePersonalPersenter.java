/*
 * Declares four void requests on personal courses, each taking one string map. The last one names
 * its parameter headers, though its type is the same as the others.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface CoursePersonalPersenter extends MePrenterLife<MeApi> {

    void getPersonalListData(Map<String, String> map);

    void getPersonalDetailsData(Map<String, String> map);

    void addCourseToTemplate(Map<String, String> map);

    void todelCustom(Map<String, String> headers);
}
