/*
 * Declares the Dagger graph for the lesson, device-binding, timing, training and report screens,
 * built from a BaseApiComponent dependency and SubjectApiModule. Besides injecting the listed
 * screens, it is the parent of two child graphs created through its plus methods. Those child
 * graphs see every binding of this graph without declaring it again.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.component.base.ServiceComponent;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.di.module.SubjectFragModule;
import cc.coach.bodyplus.di.module.base.ServiceModule;
import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoReportActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.OpenLessonActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.TimeSettingActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.TrainSportActivity;
import cc.coach.bodyplus.net.service.SubjectApiService;

import dagger.Component;

@ForActivity
@Component(dependencies = BaseApiComponent.class, modules = SubjectApiModule.class)

public interface SubjectComponent {
    void inject(BindDeviceActivity activity);

    void inject(OpenLessonActivity activity);

    void inject(SubjectCourseActivity activity);

    void inject(TimeSettingActivity activity);

    void inject(TrainSportActivity activity);

    SubjectApiService getApiService();

    SubjectFragComponent plus(SubjectFragModule fragModule);

    /**
     * Returns a child ServiceComponent built with the given ServiceModule, in the same way.
     */
    ServiceComponent plus(ServiceModule serviceModule);

    void inject(PersonalReportActivity personalReportActivity);

    void inject(PersonalTrainAutoSportActivity personalTrainAutoSportActivity);

    void inject(PersonalTrainSportActivity personalTrainSportActivity);

    void inject(VideoReportActivity videoReportActivity);

    void inject(StudentListActivity studentListActivity);
}
