/*
 * A one-constant enum serves as the Dagger Factory for AboutInteractorImpl; each get() builds a
 * fresh instance.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum AboutInteractorImpl_Factory implements Factory<AboutInteractorImpl> {

    INSTANCE;
    @Override
    public AboutInteractorImpl get() {
        return new AboutInteractorImpl();
    }

    public static Factory<AboutInteractorImpl> create() {
        return INSTANCE;
    }
}
