/*
 * Declares three void requests on personal tags, each taking a single string map named headers and
 * returning nothing.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface PersonalTagsPersenter extends MePrenterLife<MeApi> {
    void toPersonalTagsListData(Map<String, String> headers);

    void toDelPersonTagsData(Map<String, String> headers);

    void toAddPersonTagsData(Map<String, String> headers);
}
