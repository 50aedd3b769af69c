/*
 * Fetches the course list from SubjectApiService and turns it into WeekViewEvent items for a week
 * view. getEventsData runs the request and the conversion on the io scheduler, then hands the
 * finished list to the RequestCallBack on the Android main thread. transData maps course entries
 * to colored, named events and break entries to grey ones, optionally caching the list before it
 * is emitted.
 */
package cc.coach.bodyplus.mvp.module.subject.impl;

import android.graphics.Color;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Constant;
import cc.coach.bodyplus.mvp.module.subject.TimeTableInteractor;
import cc.coach.bodyplus.mvp.module.subject.entity.TimeTableData;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.utils.cache.Cache;
import cc.coach.bodyplus.utils.subject.SubjectUtil;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TimeTableInteractorImpl implements TimeTableInteractor<List<WeekViewEvent>>
{
    private static final String mGroupColor             = "#8178FF";
    private static final String mNotScheduCourseColor   = "#3CB9FF";
    private static final String mScheduCourseColor      = "#3CB9FF";
    /**
     * Color.parseColor reads 8-digit values like these as AARRGGBB, so these public colors are
     * partly transparent, while the 6-digit ones are opaque.
     */
    public static final String  mNotHavaClassColor      = "#CC626368";
    public static final String  mRestClassColor         = "#CC343F45";
    public static final String  mRestColor              = "#C1C1C4";
    private static final String mFinishedColor          = "#FF8962";

    @Inject
    public TimeTableInteractorImpl()
    {
    }

    /**
     * Returns the subscription's Disposable so the caller can cancel; once it is disposed, neither
     * onSuccess nor onError is called, and onComplete does nothing.
     */
    @Override
    public Disposable getEventsData(Map<String, String> params, SubjectApiService apiService, final boolean isCache, final RequestCallBack<List<WeekViewEvent>> callBack)
    {
        return apiService.getCourseData("course?do=getCourseList", params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<TimeTableData, ObservableSource<List<WeekViewEvent>>>() {
                    @Override
                    public ObservableSource<List<WeekViewEvent>> apply(TimeTableData timeTableData) throws Exception
                    {
                        // Any exception thrown here, such as NumberFormatException from a bad time
                        // or id, goes to onError, and no partial list is delivered.
                        return transData(timeTableData,isCache);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<WeekViewEvent>>()
                {
                    @Override
                    public void onNext(List<WeekViewEvent> value)
                    {
                        callBack.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Only the message is passed on, and it can be null for exceptions created
                        // without one.
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {
                    }
                });


    }

    /**
     * Builds the events in two passes, courses first and breaks after, so the returned list keeps
     * that order. Each courseId and time part must parse as a number, or the method throws before
     * caching.
     */
    public Observable<List<WeekViewEvent>> transData(TimeTableData data,boolean isCache){
        List<WeekViewEvent> mData = new ArrayList<>();
        String showName;
        List<TimeTableData.CourseDetail> courseList = data.course;
        for(TimeTableData.CourseDetail courseDetail : courseList)
        {
            // The display name prefers a non-empty remarkName and otherwise falls back to
            // nickname, which may be null; for example, remarkName "" with nickname "A" gives "A".
            if(courseDetail.remarkName != null && courseDetail.remarkName.length() >  0){
                showName = courseDetail.remarkName;
            }else{
                showName = courseDetail.nickname;
            }
            // These checks, like the later ones, compare the literal first and tolerate a null
            // trainType.
            if ("3".equalsIgnoreCase(courseDetail.trainType))
            {
                // trainType "3" puts the subject_course_state4 text before the name and "10" puts
                // subject_course_state2 there; other types keep the bare name.
                showName = App.getContext().getString(R.string.subject_course_state4) + showName;
            }else if("10".equalsIgnoreCase(courseDetail.trainType))
            {
                showName = App.getContext().getString(R.string.subject_course_state2) + showName;
            }
            String startTime = courseDetail.startTime;
            String endtime = courseDetail.endTime;
            // The id is parsed as a long, and each start and end part that SubjectUtil extracts is
            // parsed as an int, giving the event its ten date-time values.
            WeekViewEvent weekViewEvent = new WeekViewEvent(Long.parseLong(courseDetail.courseId), showName, Integer.parseInt(SubjectUtil.getYear(startTime)), Integer.parseInt(SubjectUtil.getMonth(startTime)),
                    Integer.parseInt(SubjectUtil.getDay(startTime)), Integer.parseInt(SubjectUtil.getHour(startTime)), Integer.parseInt(SubjectUtil.getMinute(startTime)), Integer.parseInt(SubjectUtil.getYear(endtime)),
                    Integer.parseInt(SubjectUtil.getMonth(endtime)), Integer.parseInt(SubjectUtil.getDay(endtime)), Integer.parseInt(SubjectUtil.getHour(endtime)), Integer.parseInt(SubjectUtil.getMinute(endtime)));
            // Raw server values are copied onto the event so code holding only the event can read
            // them; nickName gets the unprefixed nickname, not showName.
            weekViewEvent.isCourse = true;//是课程
            weekViewEvent.templateId = courseDetail.templateId;
            weekViewEvent.courseId = courseDetail.courseId;
            weekViewEvent.studentId = courseDetail.studentId;
            weekViewEvent.avatarUrl = courseDetail.avatarUrl;
            weekViewEvent.courseDate = courseDetail.courseDate;
            weekViewEvent.templateName = courseDetail.templateName;
            weekViewEvent.startTime = courseDetail.startTime;
            weekViewEvent.endTime = courseDetail.endTime;
            weekViewEvent.nickName = courseDetail.nickname;
            weekViewEvent.uploadPath = courseDetail.uploadPath;
            weekViewEvent.trainId = courseDetail.trainId;
            weekViewEvent.templateType = courseDetail.templateType;
            weekViewEvent.remarkName = courseDetail.remarkName;
            weekViewEvent.duration = courseDetail.duration;
            weekViewEvent.trainType = courseDetail.trainType;
            weekViewEvent.state = courseDetail.state;
            weekViewEvent.upperHr = courseDetail.upperHr;
            weekViewEvent.avgHr = courseDetail.avgHr;
            weekViewEvent.strength = courseDetail.strength;
            weekViewEvent.maxHr = courseDetail.maxHr;
            // Color by type: "3" uses mGroupColor, and "10" uses mFinishedColor when state is "1"
            // and mNotScheduCourseColor for any other state; any other trainType leaves mColor as
            // WeekViewEvent set it.
            if ("3".equalsIgnoreCase(courseDetail.trainType))
            {//团课
                weekViewEvent.mColor = Color.parseColor(mGroupColor);
            }else if("10".equalsIgnoreCase(courseDetail.trainType))
            {//私教
                if("1".equalsIgnoreCase(courseDetail.state))
                {//训练结束，训练完成
                    weekViewEvent.mColor = Color.parseColor(mFinishedColor);

                }else
                {//训练结束，未发起训练
                    weekViewEvent.mColor = Color.parseColor(mNotScheduCourseColor);
                }
            }

            weekViewEvent.mFontColor = 0;
            // Course events get font color 0 and their trainType as courseType; break events below
            // use mRestColor and "-1", which keeps the two kinds apart.
            weekViewEvent.courseType = courseDetail.trainType;
            mData.add(weekViewEvent);
        }

        List<TimeTableData.CourseDetail> noCourseList = data.noCourse;
        for(TimeTableData.CourseDetail detail : noCourseList)
        {
            String startTime;
            String endtime;
            startTime = detail.startTime;
            endtime = detail.endTime;

            // Break events take their title from TrainUtil.getBreakTimeString(detail.state) and
            // set only times, state, flags and colors; the course-only fields stay unset.
            WeekViewEvent weekViewEvent = new WeekViewEvent(Long.parseLong(detail.courseId), TrainUtil.getBreakTimeString(detail.state), Integer.parseInt(SubjectUtil.getYear(startTime)), Integer.parseInt(SubjectUtil.getMonth(startTime)),
                    Integer.parseInt(SubjectUtil.getDay(startTime)), Integer.parseInt(SubjectUtil.getHour(startTime)), Integer.parseInt(SubjectUtil.getMinute(startTime)), Integer.parseInt(SubjectUtil.getYear(endtime)),
                    Integer.parseInt(SubjectUtil.getMonth(endtime)), Integer.parseInt(SubjectUtil.getDay(endtime)), Integer.parseInt(SubjectUtil.getHour(endtime)), Integer.parseInt(SubjectUtil.getMinute(endtime)));
            weekViewEvent.isNoCourse = true;//休息时间，没课
            weekViewEvent.startTime = startTime;
            weekViewEvent.endTime = endtime;
            weekViewEvent.courseType = "-1";
            weekViewEvent.mColor = Color.parseColor(mNotHavaClassColor);
            weekViewEvent.state = detail.state;
            weekViewEvent.mFontColor = Color.parseColor(mRestColor);
            mData.add(weekViewEvent);
        }

        // The cache write happens only after both loops succeed, so a failed conversion never
        // stores a partial list, and it runs on io before the callback sees the data.
        if(isCache){
            Cache.with(App.getContext()).saveCache(Constant.CACHE_COURSE_TABLE,mData);
        }
        return Observable.just(mData);
    }
}
