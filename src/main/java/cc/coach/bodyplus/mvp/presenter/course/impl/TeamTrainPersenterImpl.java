/*
 * Presenter for group-class training lists. It sends three kinds of request through
 * TeamTrainInteractorImpl and passes each TeamTrainBean result to TeamTrainView. The my-team
 * request uses this presenter itself as the callback, so its result arrives in onSuccess and its
 * error appears as a toast. The club list and team details requests each build their own callback,
 * which reports errors through the view. createApiService must supply the MeApi before any
 * request, and every returned Disposable is added to the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.TeamTrainInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.TeamTrainPersenter;
import cc.coach.bodyplus.mvp.view.course.view.TeamTrainView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

/**
 * 群课训练
 */
public class TeamTrainPersenterImpl extends BasePresenter<TeamTrainView, TeamTrainBean> implements TeamTrainPersenter {

    /**
     * Set by createApiService and passed to each interactor call; it is null until then.
     */
    private MeApi meApi;
    private TeamTrainInteractorImpl interactor;

    @Inject
    public TeamTrainPersenterImpl(TeamTrainInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(TeamTrainBean data) {
        super.onSuccess(data);

        // Only getMyTeamListData passes this presenter as its callback, so every result that
        // reaches here is shown as the personal team list.
        getView().toMyTeamListData(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);

        // Errors from the my-team request appear as a toast, while the other two requests report
        // their errors through the view instead.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getMyTeamListData(Map<String, String> map) {
        getView().showProgress(false);

        Disposable disposable = interactor.getMyTeamListData(map, meApi, this);
        // Keeping the Disposable in the inherited composite ties this request to the presenter's
        // other subscriptions.
        mDisposable.add(disposable);
    }

    @Override
    public void getClubTeamListData(Map<String, String> map) {
        getView().showProgress(false);

        RequestCallBack<TeamTrainBean> callBack = new RequestCallBack<TeamTrainBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(TeamTrainBean info) {
                getView().toClubTeamListData(info);
            }

            // Both success overloads do the same thing, so a result that carries a type code is
            // shown just like one without it.
            @Override
            public void onSuccess(TeamTrainBean info, int type) {
                getView().toClubTeamListData(info);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = interactor.getClubTeamListData(map, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void getTeamDetailsData(Map<String, String> map) {
        getView().showProgress(false);

        RequestCallBack<TeamTrainBean> callBack = new RequestCallBack<TeamTrainBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(TeamTrainBean info) {
                getView().toTeamDetailsData(info);
            }

            @Override
            public void onSuccess(TeamTrainBean info, int type) {
                getView().toTeamDetailsData(info);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = interactor.getTeamDetailsData(map, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi obj) {
        // The first non-null service is kept, and later calls leave it unchanged.
        if (this.meApi == null) this.meApi = obj;
    }
}
