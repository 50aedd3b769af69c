/*
 * Loads the coach's message lists and passes them to a MessageView. Student messages use the
 * presenter itself as the request callback, so its own onSuccess and onError handle them. System
 * messages, comments and student-apply data each get an anonymous RequestCallBack that forwards to
 * a matching view method. Every request passes the MeApi held in meApi and adds the returned
 * Disposable to the inherited mDisposable, so createApiService has to run before any request
 * method.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.MessageInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.MessagePresenter;
import cc.coach.bodyplus.mvp.view.me.view.MessageView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MessgePresenterimpl extends BasePresenter<MessageView, ArrayList<MessageStudentBean>> implements MessagePresenter {

    private MessageInteractorImpl messageInteractor;

    /**
     * Set by createApiService and passed to every interactor call; it stays null until then.
     */
    private MeApi meApi;

    @Inject
    public MessgePresenterimpl(MessageInteractorImpl messageInteractor) {
        this.messageInteractor = messageInteractor;
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Only messageStudent passes this presenter to the interactor, so only student-message results
     * land here; the base handling runs before the list goes to the view.
     */
    public void onSuccess(ArrayList<MessageStudentBean> data) {
        super.onSuccess(data);
        getView().toMessageStudentView(data);
    }

    public void onCompleted() {
        super.onCompleted();
    }

    /**
     * Also reached only from messageStudent; after the base handling, the message is shown as a
     * toast rather than through the view.
     */
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }


    /**
     * Shows progress before the request starts; results come back through this presenter's
     * onSuccess and onError.
     */
    @Override
    public void messageStudent(Map<String, String> map) {
        getView().showProgress(false);
        Disposable disposable = messageInteractor.MessageStudent(map, meApi, this);
        mDisposable.add(disposable);
    }


    /**
     * System data goes to toMessageSystemView and failures to showErrorMsg; the start, completion
     * and two-argument success hooks do nothing.
     */
    @Override
    public void messageSystem(Map<String, String> map) {
        RequestCallBack<MessageSystemBean> requestCallBack = new RequestCallBack<MessageSystemBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MessageSystemBean data) {
                getView().toMessageSystemView(data);
            }


            @Override
            public void onSuccess(MessageSystemBean data, int responseCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = messageInteractor.MessageSystem(map, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    /**
     * The callback captures the request map, so the view receives the raw response body together
     * with the map that produced it.
     */
    @Override
    public void toStudentApplyData(Map<String, String> map) {
        RequestCallBack<ResponseBody> requestCallBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toStudentApplyView(data, map);
            }


            @Override
            public void onSuccess(ResponseBody data, int responseCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = messageInteractor.toStudentApplyData(map, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    /**
     * Comment data goes to toMessageCommentView and errors to showErrorMsg; unlike messageStudent,
     * no progress is shown.
     */
    @Override
    public void messageComment(Map<String, String> map) {

        RequestCallBack<MessageCommentBean> requestCallBack = new RequestCallBack<MessageCommentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MessageCommentBean data) {
                getView().toMessageCommentView(data);
            }


            @Override
            public void onSuccess(MessageCommentBean data, int responseCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = messageInteractor.MessageComment(map, meApi, requestCallBack);
        mDisposable.add(disposable);

    }

    /**
     * Only the first service passed in is kept, and later calls with another instance are ignored.
     */
    @Override
    public void createApiService(MeApi meApiService) {
        if (meApi == null) {
            meApi = meApiService;
        }
    }
}
