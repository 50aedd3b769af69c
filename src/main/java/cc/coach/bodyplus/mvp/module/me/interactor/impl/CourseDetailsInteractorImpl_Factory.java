/*
 * Dagger Factory kept as a single enum constant; get() returns a new CourseDetailsInteractorImpl
 * on each call, never a cached one.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum CourseDetailsInteractorImpl_Factory implements Factory<CourseDetailsInteractorImpl> {

    INSTANCE;
    @Override
    public CourseDetailsInteractorImpl get() {
        return new CourseDetailsInteractorImpl();
    }

    public static Factory<CourseDetailsInteractorImpl> create() {
        return INSTANCE;
    }
}
