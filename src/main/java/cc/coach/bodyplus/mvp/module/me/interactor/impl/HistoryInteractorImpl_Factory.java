/*
 * The single enum constant is the Dagger Factory, and each get() call builds a new
 * HistoryInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum HistoryInteractorImpl_Factory implements Factory<HistoryInteractorImpl> {

    INSTANCE;
    @Override
    public HistoryInteractorImpl get() {
        return new HistoryInteractorImpl();
    }

    public static Factory<HistoryInteractorImpl> create() {
        return INSTANCE;
    }
}
