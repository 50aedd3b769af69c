/*
 * The single enum constant is the Dagger Factory for EditorProfileInteractorImpl, and every get()
 * creates a new one.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum EditorProfileInteractorImpl_Factory implements Factory<EditorProfileInteractorImpl> {

    INSTANCE;
    @Override
    public EditorProfileInteractorImpl get() {
        return new EditorProfileInteractorImpl();
    }

    public static Factory<EditorProfileInteractorImpl> create() {
        return INSTANCE;
    }
}
