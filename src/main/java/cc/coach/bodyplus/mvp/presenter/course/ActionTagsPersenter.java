/*
 * Declares two tag requests, each taking a string map of parameters. Neither returns a value, so
 * results have to reach the caller another way.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface ActionTagsPersenter extends MePrenterLife<MeApi> {

    void getPersonTagsData(Map<String, String> map);

    void getPersonMuscleTagsData(Map<String, String> map);
}
