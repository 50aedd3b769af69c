/*
 * Implements friend search and add-friend requests against StudentApiService with RxJava. Each
 * call runs the network request on the io scheduler, handles the reply on the Android main thread
 * and reports to the AddStudentView. createApiService must receive a non-null service before
 * either request method runs, because both use mApiService directly. Each subscription handle is
 * kept in the inherited mDisposable container.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.mvp.module.student.FriendBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.AddFriendPresenter;
import cc.coach.bodyplus.mvp.view.student.view.AddStudentView;
import cc.coach.bodyplus.net.service.StudentApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AddFriendPresenterImpl extends BasePresenter<AddStudentView, FriendBean> implements AddFriendPresenter {

    /**
     * Set only through createApiService, and null until that call supplies a service.
     */
    private StudentApiService mApiService;

    @Inject
    public AddFriendPresenterImpl() {
    }

    @Override
    public void createApiService(StudentApiService studentApiService) {
        // A null argument is ignored, so a service set earlier stays in place.
        if (studentApiService != null) {
            this.mApiService = studentApiService;
        }
    }

    @Override
    public void getFriendList(Map<String, String> map) {
        // The search endpoint path is fixed here and the map carries the query parameters; the
        // list arrives already parsed into FriendBean objects and reaches the view only while it
        // is attached.
        Disposable disposable = mApiService.getFriendList("student?do=search", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<FriendBean>>() {

                    @Override
                    public void onNext(List<FriendBean> value) {
                        if (isViewAttached()) {
                            getView().reSearchStudent(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg("数据获取失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void requestAddFriends(Map<String, String> map) {
        // Fixed add-friend endpoint; the map supplies the request parameters, and only a reply
        // status of 200 counts as added.
        Disposable disposable = mApiService.requestAddFriend("student?do=addFriend", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() reads the whole body in one go; a body that is not a JSON
                            // object throws and lands in the catch below, which shows the fixed
                            // add-friend failure message.
                            JSONObject jsonObj = new JSONObject(value.string());
                            // optInt yields 0 when status is missing or not numeric, so such
                            // replies take the else branch and show msg, which optString returns
                            // as an empty string if absent.
                            int status = jsonObj.optInt("status");
                            if (status == 200) {
                                if (isViewAttached()) {
                                    getView().requestAddFriendSucceed();
                                }
                            } else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showErrorMsg("请求添加好友失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg("请求添加好友失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }
}
