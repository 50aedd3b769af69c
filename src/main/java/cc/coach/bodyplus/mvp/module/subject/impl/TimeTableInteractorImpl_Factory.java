/*
 * Dagger factory held in a one-constant enum: create() returns INSTANCE, and each get() call
 * builds a new TimeTableInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.subject.impl;

import dagger.internal.Factory;

public enum  TimeTableInteractorImpl_Factory implements Factory<TimeTableInteractorImpl>
{
    INSTANCE;

    @Override
    public TimeTableInteractorImpl get()
    {
        return new TimeTableInteractorImpl();
    }

    public static Factory<TimeTableInteractorImpl> create(){
        return INSTANCE;
    }
}
