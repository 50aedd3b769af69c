/*
 * The enum's single constant is the Dagger Factory; each get() builds a new CourseInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum CourseInteractorImpl_Factory implements Factory<CourseInteractorImpl> {

    INSTANCE;
    @Override
    public CourseInteractorImpl get() {
        return new CourseInteractorImpl();
    }

    public static Factory<CourseInteractorImpl> create() {
        return INSTANCE;
    }
}
