/*
 * Loads the list of students for StudentListView from the "friend?do=getFriend" endpoint.
 * createApiService has to be called before getStudentList, because the request is built from
 * mApiService. The call runs on the io scheduler, results arrive on the main thread, and the
 * subscription is registered with the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.entity.StudentData;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.StudentListPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.StudentListView;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 选择学员的列表的P层接口实现类
 */
public class StudentListPresenterImpl extends BasePresenter<StudentListView, StudentData> implements StudentListPresenter {

    private SubjectApiService mApiService;

    @Inject
    public StudentListPresenterImpl() {
    }

    @Override
    public void createApiService(SubjectApiService subjectApiService) {
        // The field is only filled while null, so the first non-null service passed in is the one
        // used.
        if (this.mApiService == null) {
            this.mApiService = subjectApiService;
        }
    }

    @Override
    public void getStudentList(Map<String, String> params) {
        // Held as a plain Disposable because after subscribeWith returns, only disposal is needed.
        Disposable disposable = mApiService
                .getStudentListData("friend?do=getFriend", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<StudentData>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // The exception's own message is shown, which can be null for some
                            // exception types.
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<StudentData> value) {
                        if (isViewAttached()) {
                            // The list goes to the view as received, with no filtering here; an
                            // empty list is passed on like any other.
                            getView().showStudentList(value);
                        }
                    }
                });
        mDisposable.add(disposable);
    }
}
