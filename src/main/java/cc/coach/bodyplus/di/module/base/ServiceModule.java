/*
 * Empty Dagger module that backs ServiceComponent under ForService and adds no bindings.
 */
package cc.coach.bodyplus.di.module.base;

import cc.coach.bodyplus.di.scope.base.ForService;

import dagger.Module;

@ForService
@Module
public class ServiceModule {


}
