/*
 * Declares the team-training requests: the caller's own teams, the club's teams, and one team's
 * details. Each returns a Disposable for cancelling.
 */
package cc.coach.bodyplus.mvp.module.course.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 团队训练
 */

public interface TeamTrainInteractor<T> {
    Disposable getMyTeamListData(Map<String, String> data, MeApi trainService,
                                 RequestCallBack<T> callBack);

    /**
     * The club list and the team details both reply with TeamTrainBean; only the own-team list is
     * generic.
     */
    Disposable getClubTeamListData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<TeamTrainBean> callBack);

    Disposable getTeamDetailsData(Map<String, String> data, MeApi trainService,
                                  RequestCallBack<TeamTrainBean> callBack);
}
