/*
 * Dagger Factory as a one-constant enum; get() returns a new GoToClassInteractorImpl each time it
 * is called.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum GoToClassInteractorImpl_Factory implements Factory<GoToClassInteractorImpl> {

    INSTANCE;
    @Override
    public GoToClassInteractorImpl get() {
        return new GoToClassInteractorImpl();
    }

    public static Factory<GoToClassInteractorImpl> create() {
        return INSTANCE;
    }
}
