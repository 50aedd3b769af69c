/*
 * Dagger Factory held in a single enum constant; get() returns a new ActionInteractorImpl on every
 * call.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum ActionInteractorImpl_Factory implements Factory<ActionInteractorImpl> {

    INSTANCE;
    @Override
    public ActionInteractorImpl get() {
        return new ActionInteractorImpl();
    }

    public static Factory<ActionInteractorImpl> create() {
        return INSTANCE;
    }
}
