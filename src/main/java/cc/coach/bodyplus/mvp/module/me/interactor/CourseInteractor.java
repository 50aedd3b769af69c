/*
 * Declares one MeApi course request whose callback receives an ArrayList of ClubByTplBean and
 * which returns a Disposable the caller can dispose.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.ClubByTplBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

public interface CourseInteractor {
    Disposable toCourse(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ArrayList<ClubByTplBean>> callBack);
}
