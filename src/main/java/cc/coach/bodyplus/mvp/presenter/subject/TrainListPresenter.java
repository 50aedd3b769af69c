/*
 * Declares a training list request from string parameters, on top of SubjectPrenterLife bound to
 * SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface TrainListPresenter extends SubjectPrenterLife<SubjectApiService> {
    void getTrainList(Map<String, String> params);
}
