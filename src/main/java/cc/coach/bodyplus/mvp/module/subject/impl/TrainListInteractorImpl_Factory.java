/*
 * Dagger factory held in a one-constant enum: create() returns INSTANCE, and every get() builds a
 * new TrainListInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.subject.impl;

import dagger.internal.Factory;

public enum  TrainListInteractorImpl_Factory implements Factory<TrainListInteractorImpl>
{
    INSTANCE;

    @Override
    public TrainListInteractorImpl get()
    {
        return new TrainListInteractorImpl();
    }

    public static Factory<TrainListInteractorImpl> create(){
        return INSTANCE;
    }
}
