/*
 * Empty Dagger module under the ForFragment annotation; it contributes no bindings.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.di.scope.base.ForFragment;

import dagger.Module;

@ForFragment
@Module
public class SubjectFragModule {
}
