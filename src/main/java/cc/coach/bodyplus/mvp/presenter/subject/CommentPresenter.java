/*
 * Declares comment submission from a parameter map, on top of SubjectPrenterLife bound to
 * SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface CommentPresenter extends SubjectPrenterLife<SubjectApiService> {

    void toComment(Map<String, String> params);

}
