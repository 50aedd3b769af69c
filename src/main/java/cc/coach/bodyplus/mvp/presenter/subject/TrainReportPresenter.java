/*
 * Declares a zip download by URL and a class data request from a parameter map, over
 * SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface TrainReportPresenter extends SubjectPrenterLife<SubjectApiService> {
    void dowloadZipFile(String url);

    void toClassData(Map<String, String> params);
}
