/*
 * One enum constant acts as the Dagger Factory; each get() call builds a new
 * CollectionInteractorImpl through its constructor.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum CollectionInteractorImpl_Factory implements Factory<CollectionInteractorImpl> {

    INSTANCE;
    @Override
    public CollectionInteractorImpl get() {
        return new CollectionInteractorImpl();
    }

    public static Factory<CollectionInteractorImpl> create() {
        return INSTANCE;
    }
}
