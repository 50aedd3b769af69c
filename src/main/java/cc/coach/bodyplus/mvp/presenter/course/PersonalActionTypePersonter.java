/*
 * Declares five void requests on personal action types, each taking one string map. Only the first
 * calls its parameter map; the rest call it headers.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface PersonalActionTypePersonter extends MePrenterLife<MeApi> {

    void getPersonalActionTypeData(Map<String, String> map);

    void getPersonalSpecialData(Map<String, String> headers);

    void toAddPersonTypeData(Map<String, String> headers);

    void toDelPersonTypeData(Map<String, String> headers);

    void toUpdatePersonTypeData(Map<String, String> headers);


}
