/*
 * Dagger subcomponent with the ForService annotation, built on ServiceModule. It injects the
 * fields of a CheckFileService and exposes a SubjectApiService.
 */
package cc.coach.bodyplus.di.component.base;

import cc.coach.bodyplus.di.module.base.ServiceModule;
import cc.coach.bodyplus.di.scope.base.ForService;
import cc.coach.bodyplus.mvp.view.subject.service.CheckFileService;
import cc.coach.bodyplus.net.service.SubjectApiService;

import dagger.Subcomponent;

@ForService
@Subcomponent(modules = ServiceModule.class)
public interface ServiceComponent {
    void inject(CheckFileService mCheckFileService);

    SubjectApiService getApiService();



}
