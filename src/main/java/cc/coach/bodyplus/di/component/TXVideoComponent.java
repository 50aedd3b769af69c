/*
 * Declares the Dagger graph that injects a video network helper and two course-file directory
 * controllers, built from a BaseApiComponent dependency and TXVideoApiModule.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.TXVideoApiModule;
import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.net.service.TXVideoApi;
import cc.coach.bodyplus.utils.TencentVideo.TXVideoNetUtils;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl;

import dagger.Component;

@ForActivity
@Component(dependencies = BaseApiComponent.class, modules = TXVideoApiModule.class)
public interface TXVideoComponent {
    void inject(TXVideoNetUtils txVideoNetUtils);

    void inject(CourseFileDirFragmentControl courseFileControl);

    void inject(StuCourseFileDirFragmentControl stuCourseFileDirFragmentControl);

    /**
     * Exposes this graph's TXVideoApi binding to holders of the component.
     */
    TXVideoApi getApiService();
}
