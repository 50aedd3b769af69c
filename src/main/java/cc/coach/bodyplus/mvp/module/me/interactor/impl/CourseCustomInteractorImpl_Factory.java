/*
 * The lone enum constant is the shared Dagger Factory, and every get() call creates a separate
 * CourseCustomInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum CourseCustomInteractorImpl_Factory implements Factory<CourseCustomInteractorImpl> {

    INSTANCE;
    @Override
    public CourseCustomInteractorImpl get() {
        return new CourseCustomInteractorImpl();
    }

    public static Factory<CourseCustomInteractorImpl> create() {
        return INSTANCE;
    }
}
