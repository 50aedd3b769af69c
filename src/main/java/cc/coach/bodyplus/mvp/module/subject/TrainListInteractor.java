/*
 * Contract for fetching a train list through the subject API, delivering a T to the callback and
 * returning a Disposable for cancelling.
 */
package cc.coach.bodyplus.mvp.module.subject;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface TrainListInteractor<T> {
    Disposable getTrainList(Map<String, String> param, SubjectApiService mSubjectApi, RequestCallBack<T> callBack);
}
