/*
 * Declares closing, sending and opening a subject, each taking a string parameter map, with
 * SubjectPrenterLife typed to SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface SendPresenter extends SubjectPrenterLife<SubjectApiService> {

    public void closeSubject(Map<String, String> map);

    public void sendSubject(Map<String, String> map);

    public void openSubject(Map<String, String> map);

}
