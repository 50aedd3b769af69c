/*
 * Declares two MeApi requests: loading a course's details, and adding training.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

public interface CourseDetailsInteractor {

    Disposable toCourseDetails(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<CourseDetailsBean> callBack);

    /**
     * The callback receives an ArrayList of TrainBean, not a single bean.
     */
    Disposable addTrain(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ArrayList<TrainBean>> callBack);
}
