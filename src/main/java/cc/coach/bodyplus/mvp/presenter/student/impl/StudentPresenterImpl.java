/*
 * Sends student-related requests through the injected StudentApiService and passes the results to
 * the attached StudentView. Each request runs on the IO scheduler, delivers its result on the
 * Android main thread, and adds its Disposable to the inherited mDisposable container.
 * createApiService has to be called before any request method, because every request dereferences
 * mApiService. Student list and booked day course responses overwrite their local database tables
 * before the view hears about them, while the firmware lookup hands any results to
 * DownloadFwHelper and sends failures to Bugly's CrashReport.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.student.CoachStudentAnalysisBean;
import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.StudentPresenter;
import cc.coach.bodyplus.mvp.view.student.view.StudentView;
import cc.coach.bodyplus.net.service.StudentApiService;
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.greendao.BPStudentDayCourseDbDao;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.utils.login.DownloadFwHelper;
import cc.coach.bodyplus.utils.login.FwNetBean;

import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The BPStudentModelBean type argument matches the bean type that getStudentList caches and shows.
 */
public class StudentPresenterImpl extends BasePresenter<StudentView, BPStudentModelBean> implements StudentPresenter {

    /**
     * Null until createApiService supplies a service; every request method calls it without a null
     * check.
     */
    private StudentApiService mApiService;

    /**
     * The constructor takes no arguments, so Dagger can build the presenter before the API service
     * exists; the service is attached later through createApiService.
     */
    @Inject
    public StudentPresenterImpl() {
    }

    @Override
    public void createApiService(StudentApiService subjectApiService) {
        // A null argument is ignored, which keeps any service that was set earlier instead of
        // clearing it.
        if (subjectApiService != null) {
            this.mApiService = subjectApiService;
        }
    }

    //获取学生列表
    @Override
    public void getStudentList(Map<String, String> map) {
        // The first argument is a relative path with the action in its query string, and the
        // caller's map carries the request parameters.
        Disposable disposable = mApiService.getStudentListData("student?do=getStudentList", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<BPStudentModelBean>>() {
                    @Override
                    public void onNext(List<BPStudentModelBean> list) {
                        // The table is emptied before inserting, so afterwards it holds only the
                        // latest response; a null or empty list leaves it empty.
                        BPStudentModelDbDao.Companion.deleteAll();
                        if (list != null && list.size() != 0) {
                            BPStudentModelDbDao.Companion.insertDatas(list);
                        }
                        // Callback code 13 fires after the cache is rewritten, whether or not a
                        // view is attached.
                        App.getInstance().execCallBack(13, null);


                        // Caching and the callback above still run when the view has detached;
                        // only the view update is skipped.
                        if (isViewAttached()) {

                            getView().showStudentList(list);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // The throwable's message goes to the view unchanged, so it may be
                            // null.
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposable.add(disposable);
    }


    @Override
    public void getStudentNoComment(Map<String, String> map) {


        Disposable disposable = mApiService.getStudentNoComment("train?do=waitingForReviewTrainList", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MessageCommentBean>() {
                    @Override
                    public void onNext(MessageCommentBean value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        mDisposable.add(disposable);
    }

    @Override
    public void getStudentDayCourse(final Map<String, String> param) {


        // The final param map is passed on unchanged to the booked-course request.
        Disposable disposable = mApiService.getDayCourse("course?do=getBookedCourse", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<BPStudentDayCourseBean>>() {
                    @Override
                    public void onNext(List<BPStudentDayCourseBean> list) {
                        // The table is cleared through the DAO from App.getDaoInstant, and new
                        // rows are inserted through BPStudentDayCourseDbDao, so the table ends up
                        // holding only this response.
                        App.getDaoInstant().getBPStudentDayCourseBeanDao().deleteAll();
                        if (list != null && list.size() != 0) {
                            BPStudentDayCourseDbDao.Companion.insertDatas(list);
                        }
//                        变成本地的的通知  告诉缓存成功啦
                        App.getInstance().execCallBack(18, list.size());

                        // The cache write and callback 18, which receives the list size, happen
                        // before this check, so they run even when no view is attached.
                        if (isViewAttached()) {
                            getView().showDayCourse(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        mDisposable.add(disposable);
    }

    @Override
    public void getUnDealReserve(Map<String, String> map) {

        Disposable disposable = mApiService.getReserveCourseType("course?do=getAssignCourse", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ReserveCourseInfo>() {
                    @Override
                    public void onNext(ReserveCourseInfo reserveCourseInfo) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void requestModifyStar(Map<String, String> params) {
        // Unlike the calls above, this one reads the raw ResponseBody and works out success from
        // the JSON status field.
        Disposable disposable = mApiService.requestModifyStar("student?do=star",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body into memory.
                        String s = responseBody.string();
                        // If the body is not valid JSON, the constructor throws, and RxJava sends
                        // that exception to the error consumer below, which shows its message.
                        JSONObject obj = new JSONObject(s);
                        // optInt returns 0 when status is missing, so only an explicit 200 counts
                        // as success. For example, {"status":400,"msg":"x"} shows "x", and a body
                        // with no msg shows the fallback "错误".
                        if(obj.optInt("status") == 200){
                            // This guard checks getView() for null rather than calling
                            // isViewAttached as the observer-based methods do.
                            if(getView() != null){
                                getView().modifyStarSucceed();
                            }
                        }else{
                            String msg = obj.optString("msg","错误");
                            if(getView() != null){
                               getView().showErrorMsg(msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView() != null){
                            getView().showErrorMsg(throwable.getMessage());
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void requestAnalysisTotal(Map<String,String> params) {
        // The server response is parsed straight into CoachStudentAnalysisBean and passed to the
        // view as is.
        Disposable disposable = mApiService.requestAnalysisTotal("student?do=analysis",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CoachStudentAnalysisBean>() {
                    @Override
                    public void accept(CoachStudentAnalysisBean coachStudentAnalysisBean) throws Exception {
                        if(getView() != null){
                            getView().toAnalysisTotal(coachStudentAnalysisBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView() != null){
                            getView().showErrorMsg(throwable.getMessage());
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    //获取有更新的项目zip包
    public void getFwNetZip(){
        // The firmware lookup is sent with an empty parameter map.
        Map<String,String> map = new HashMap<>();
        Disposable disposable = mApiService.getFwNetZip("firmware?do=getByNewest",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FwNetBean>>() {
                    @Override
                    public void accept(List<FwNetBean> fwNetBeans) throws Exception {
                        // A null or empty list means nothing new, so no download helper is
                        // created.
                        if(fwNetBeans != null && !fwNetBeans.isEmpty()){
                            DownloadFwHelper helper = new DownloadFwHelper(fwNetBeans);
                            helper.downLoadFwZip();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The user never sees these failures; they go only to Bugly crash
                        // reporting as caught exceptions.
                        CrashReport.postCatchedException(throwable);
                    }
                });
        mDisposable.add(disposable);
    }
}
