/*
 * Wraps three MeApi reads that return TeamTrainBean, and all three send the stuffTag listTags
 * action string. Each method subscribes through RxjavaHelperUtil.schedulersTransformer with the
 * same handlers: a guarded onStart, onSuccess with the decoded bean, onError with the exception
 * message, and onCompleted. The caller keeps the returned Disposable to cancel, and no state is
 * kept between calls.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean;
import cc.coach.bodyplus.mvp.module.course.interactor.TeamTrainInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

/**
 * The type argument makes TeamTrainBean the result type of every method, whether a team list or
 * one team's details is requested.
 */
public class TeamTrainInteractorImpl implements TeamTrainInteractor<TeamTrainBean> {

    @Inject
    public TeamTrainInteractorImpl() {
    }

    @Override
    public Disposable getMyTeamListData(Map<String, String> params, MeApi meApi, final RequestCallBack<TeamTrainBean> callBack) {
        // getMyTeamListData and getClubTeamListData share getTeamListData and the tag-list
        // action, the only read action of stuffTag; the params decide which list comes back.
        return meApi.getTeamListData("stuffTag?do=listTags",params)
                .compose(RxjavaHelperUtil.<TeamTrainBean>schedulersTransformer())
                .subscribe(new Consumer<TeamTrainBean>() {
                    @Override
                    public void accept(TeamTrainBean data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message reaches the callback, and it is null for exceptions
                        // created without one.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });

    }

    /**
     * Shares its whole chain with getMyTeamListData; an edit to the path, MeApi method or handlers
     * here must be repeated there to keep the two reads behaving alike.
     */
    @Override
    public Disposable getClubTeamListData(Map<String, String> params, MeApi meApi, final RequestCallBack<TeamTrainBean> callBack) {
        return meApi.getTeamListData("stuffTag?do=listTags",params)
                   .compose(RxjavaHelperUtil.<TeamTrainBean>schedulersTransformer())
                   .subscribe(new Consumer<TeamTrainBean>() {
                       @Override
                       public void accept(TeamTrainBean data) throws Exception {
                           callBack.onSuccess(data);
                       }
                   }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) throws Exception {
                           callBack.onError(throwable.getMessage());
                       }
                   }, new Action() {
                       @Override
                       public void run() throws Exception {
                           callBack.onCompleted();
                       }
                   }, new Consumer<Disposable>() {
                       @Override
                       public void accept(Disposable disposable) throws Exception {
                           if (!disposable.isDisposed()) {
                               callBack.onStart();
                           }
                       }
                   });
    }

    /**
     * Goes through a different MeApi method, getTeamDetailsData, yet sends the same listTags
     * action string as the list reads; what arrives as TeamTrainBean depends on that MeApi method
     * and on params.
     */
    @Override
    public Disposable getTeamDetailsData(Map<String, String> params, MeApi meApi, final RequestCallBack<TeamTrainBean> callBack) {
        return meApi.getTeamDetailsData("stuffTag?do=listTags",params)
                .compose(RxjavaHelperUtil.<TeamTrainBean>schedulersTransformer())
                .subscribe(new Consumer<TeamTrainBean>() {
                    @Override
                    public void accept(TeamTrainBean bean) throws Exception {
                        callBack.onSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            // As in the list reads, onStart is skipped only when the subscription
                            // was disposed before this hook ran.
                            callBack.onStart();
                        }
                    }
                });
    }
}
