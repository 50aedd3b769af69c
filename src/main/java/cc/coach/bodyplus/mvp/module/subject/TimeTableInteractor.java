/*
 * Contract for loading week-view events. From request params, the subject API and an isNight flag,
 * it delivers a WeekViewEvent list to the callback and returns a Disposable.
 */
package cc.coach.bodyplus.mvp.module.subject;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public interface TimeTableInteractor<T> {
    Disposable getEventsData(Map<String, String> params, SubjectApiService mSubjectApi, boolean isNight, RequestCallBack<List<WeekViewEvent>> callBack);
}
