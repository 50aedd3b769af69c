/*
 * Loads equipment and muscle tag lists from the server through MeApi and pushes each list to the
 * ActionTagsView. createApiService must run before either request method, because both dereference
 * the meApi field it sets. Each request subscribes with start, success, error and completion
 * callbacks. onStart fires when the subscription begins, then the view receives the list, then
 * onCompleted runs. A failure goes to onError with the exception message instead. Every
 * subscription is added to mDisposable, which the base class provides.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.ActionTagsPersenter;
import cc.coach.bodyplus.mvp.view.course.view.ActionTagsView;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class ActionTagsPersenterImpl extends BasePresenter<ActionTagsView, ArrayList<ActionTagsBean>> implements ActionTagsPersenter {
    /**
     * Null until createApiService assigns it. A request method called before that throws
     * NullPointerException on this field.
     */
    protected MeApi meApi;

    @Inject
    public ActionTagsPersenterImpl() {

    }

    @Override
    public void getPersonTagsData(Map<String, String> studentMap) {
        // A fixed path string carrying its own query is passed together with studentMap. The
        // RxjavaHelperUtil transformer is applied before subscribing.
        Disposable ds = meApi.getPersonalApplianceTags("stuff?do=equip", studentMap)
              .compose(RxjavaHelperUtil.schedulersTransformer())
              .subscribe(new Consumer<ArrayList<ActionTagsBean>>() {

                  @Override
                  public void accept(ArrayList<ActionTagsBean> aboutInfo) throws Exception {
                      // Hands the whole list to the view's equipment callback, even when it is
                      // empty.
                      getView().toActionApliance(aboutInfo);
                  }
              }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                      ActionTagsPersenterImpl.this.onError(throwable.getMessage());
                  }
              }, new Action() {
                  @Override
                  public void run() throws Exception {
                      ActionTagsPersenterImpl.this.onCompleted();
                  }
              }, new Consumer<Disposable>() {
                  @Override
                  public void accept(Disposable disposable) throws Exception {
                      // RxJava calls this on subscription, before any item arrives. The check
                      // keeps onStart from firing if the subscription was already disposed.
                      if (!disposable.isDisposed()) {
                          ActionTagsPersenterImpl.this.onStart();
                      }
                  }
              });
        // Kept in mDisposable alongside every other subscription this presenter starts, so they
        // can be disposed as one group.
        mDisposable.add(ds);
    }

    @Override
    public void getPersonMuscleTagsData(Map<String, String> studentMap) {
        // Same flow as getPersonTagsData, but with a different path, and the MuscleTagBean list
        // goes to toActionMuscle.
        Disposable ds = meApi.getPersonalMuscleTags("stuff?do=muscle",studentMap)
              .compose(RxjavaHelperUtil.schedulersTransformer())
              .subscribe(new Consumer<ArrayList<MuscleTagBean>>() {

                  @Override
                  public void accept(ArrayList<MuscleTagBean> aboutInfo) throws Exception {
                      getView().toActionMuscle(aboutInfo);
                  }
              }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                      ActionTagsPersenterImpl.this.onError(throwable.getMessage());
                  }
              }, new Action() {
                  @Override
                  public void run() throws Exception {
                      ActionTagsPersenterImpl.this.onCompleted();
                  }
              }, new Consumer<Disposable>() {
                  @Override
                  public void accept(Disposable disposable) throws Exception {
                      if (!disposable.isDisposed()) {
                          ActionTagsPersenterImpl.this.onStart();
                      }
                  }
              });
        mDisposable.add(ds);
    }

    @Override
    public void createApiService(MeApi meApi) {
        // The first non-null service wins and later calls are ignored. Passing null leaves the
        // field open to a later assignment.
        if(this.meApi == null){
            this.meApi = meApi;
        }
    }


}
