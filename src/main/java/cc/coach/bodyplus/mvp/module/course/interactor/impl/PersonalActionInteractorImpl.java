/*
 * Wraps six MeApi calls on personal action entries, each tied to a fixed stuff action path:
 * getStuff, delStuff, addStuff, searchBy, updateStuff and detail. Every method subscribes with the
 * same four handlers. The start hook calls onStart unless the subscription is already disposed.
 * Successes and completion go straight to the RequestCallBack, and errors are reduced to their
 * message. Threading comes entirely from RxjavaHelperUtil.schedulersTransformer, the returned
 * Disposable is the only handle for cancelling, and the class keeps no state between calls.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.interactor.PersonalActionInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * The type argument sets the greendao PersonalActionBean list as the result type getPersonalAction
 * delivers; the other methods state their own result types in their signatures.
 */
public class PersonalActionInteractorImpl implements PersonalActionInteractor<ArrayList<PersonalActionBean>> {

    @Inject
    public PersonalActionInteractorImpl() {
    }


    /**
     * Reads entries with the getStuff action; onSuccess receives the ArrayList exactly as
     * MeApi.toPersonalAction emits it, with no copying or filtering here.
     */
    @Override
    public Disposable getPersonalAction(Map<String, String> params, MeApi meApi, final RequestCallBack<ArrayList<PersonalActionBean>> callBack) {
        return meApi.toPersonalAction("stuff?do=getStuff",params)
                .compose(RxjavaHelperUtil.<ArrayList<PersonalActionBean>>schedulersTransformer())
                .subscribe(new Consumer<ArrayList<PersonalActionBean>>() {
                    @Override
                    public void accept(ArrayList<PersonalActionBean> aboutInfo) throws Exception {
                        callBack.onSuccess(aboutInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passes only the message, which is null for an exception created without
                        // one, so the callback must cope with a null text.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only after a normal completion, never after onError, so it marks
                        // the end of a successful read.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The hook runs inside subscribe, before this method has returned the
                        // Disposable to the caller, so onStart is skipped only if the chain
                        // disposed the subscription first; the log-record interactor calls onStart
                        // without this guard.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }


    /**
     * Deletes through the delStuff action and passes the raw ResponseBody to onSuccess; the body
     * is not parsed here, so any status the server writes into it is for the caller to read, and
     * it can be read only once.
     */
    @Override
    public Disposable DelPersonalAction(Map<String, String> params, MeApi meApi, final RequestCallBack<ResponseBody> callBack) {
        return meApi.DelPersonalAction("stuff?do=delStuff",params)
                  .compose(RxjavaHelperUtil.<ResponseBody>schedulersTransformer())
                  .subscribe(new Consumer<ResponseBody>() {
                      @Override
                      public void accept(ResponseBody aboutInfo) throws Exception {
                          callBack.onSuccess(aboutInfo);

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
     * Creates an entry with the addStuff action; the reply is decoded as a PersonalActionListBean,
     * the same type updatePersonalAction and toActionDetails deliver, so one success handler can
     * serve all three.
     */
    @Override
    public Disposable AddPersonalAction(Map<String, String> params, MeApi meApi, final RequestCallBack<PersonalActionListBean> callBack) {
        return meApi.AddPersonalAction("stuff?do=addStuff",params)
                 .compose(RxjavaHelperUtil.<PersonalActionListBean>schedulersTransformer())
                 .subscribe(new Consumer<PersonalActionListBean>() {
                     @Override
                     public void accept(PersonalActionListBean aboutInfo) throws Exception {
                         callBack.onSuccess(aboutInfo);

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
     * Searches with the searchBy action; the filters come only from params, and the result is a
     * QueryPersonalActionBean rather than the plain list from getPersonalAction.
     */
    @Override
    public Disposable queryPersonalAction(Map<String, String> params, MeApi meApi, final RequestCallBack<QueryPersonalActionBean> callBack) {
        return meApi.toQueryPersonal("stuff?do=searchBy",params)
                .compose(RxjavaHelperUtil.<QueryPersonalActionBean>schedulersTransformer())
                .subscribe(new Consumer<QueryPersonalActionBean>() {
                    @Override
                    public void accept(QueryPersonalActionBean data) throws Exception {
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
     * Edits an entry through the updateStuff action; apart from the MeApi method and path it
     * follows the same subscription chain as AddPersonalAction.
     */
    @Override
    public Disposable updatePersonalAction(Map<String, String> params, MeApi meApi, final RequestCallBack<PersonalActionListBean> callBack) {
        return meApi.updatePersonalAction("stuff?do=updateStuff",params)
                .compose(RxjavaHelperUtil.<PersonalActionListBean>schedulersTransformer())
                .subscribe(new Consumer<PersonalActionListBean>() {
                    @Override
                    public void accept(PersonalActionListBean data) throws Exception {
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
     * Fetches one entry with the detail action; accountInfo plays the same role params plays in
     * the other methods and is passed to MeApi as given.
     */
    public Disposable toActionDetails(Map<String, String> accountInfo, MeApi meApi, final RequestCallBack<PersonalActionListBean> callBack) {
        return meApi.toActionDetails("stuff?do=detail", accountInfo)
                .compose(RxjavaHelperUtil.<PersonalActionListBean>schedulersTransformer())
                .subscribe(new Consumer<PersonalActionListBean>() {
                    @Override
                    public void accept(PersonalActionListBean data) throws Exception {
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
                        // As elsewhere, completion follows a success and never an error, so
                        // reaching here means the detail bean was already delivered to onSuccess.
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


}
