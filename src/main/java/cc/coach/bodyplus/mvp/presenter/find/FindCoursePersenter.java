/*
 * Contract for a presenter that requests course types, totem tools data and videos, each from a
 * map of request parameters and, for videos, a type string as well.
 */
package cc.coach.bodyplus.mvp.presenter.find;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface FindCoursePersenter extends MePrenterLife<MeApi> {
    void toCourseType(Map<String, String> map);
    void toTotemToolsData(Map<String, String> map);
    void toVideoData(Map<String, String> map ,  String type);
}
