/*
 * Contract for a presenter that loads courses, banners, a topic and a topic list, each from a map
 * of request parameters, and receives a MeApi service.
 */
package cc.coach.bodyplus.mvp.presenter.find;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface FindPresenter extends MePrenterLife<MeApi> {

    void toCourse(Map<String, String> map);

    void getBannerData(Map<String, String> map);

    void toTopicData(Map<String, String> map);

    void toTopicListData(Map<String, String> map);
}
