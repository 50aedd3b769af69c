/*
 * Declares six void requests on personal actions, each taking one string map. The first three call
 * the parameter map and the last three call it headers, but all share the Map<String, String>
 * type.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface PersonalActionPersenter extends MePrenterLife<MeApi> {
    void getPersonalActionData(Map<String, String> map);

    void delPersonalActionData(Map<String, String> map);

    void addPersonalActionData(Map<String, String> map);

    void toActionDetails(Map<String, String> headers);

    void toUpdateActionData(Map<String, String> headers);

    void toQueryActionData(Map<String, String> headers);
}
