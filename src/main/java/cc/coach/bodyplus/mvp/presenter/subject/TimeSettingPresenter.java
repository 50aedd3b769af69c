/*
 * Declares setting work time and fetching the reservation timer list, both from string parameter
 * maps, over SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface TimeSettingPresenter extends SubjectPrenterLife<SubjectApiService> {


    void setWorkTime(Map<String, String> params);

    void getReserveTimerList(Map<String, String> params);
}
