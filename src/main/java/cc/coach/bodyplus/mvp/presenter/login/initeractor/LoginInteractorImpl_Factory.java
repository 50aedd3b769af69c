/*
 * Gives Dagger a single enum factory whose get builds a new LoginInteractorImpl on each call.
 */
package cc.coach.bodyplus.mvp.presenter.login.initeractor;

import dagger.internal.Factory;

/**
 * 自动构造 LoginInteractorImpl */
public enum  LoginInteractorImpl_Factory implements Factory<LoginInteractorImpl> {
    INSTANCE;

    @Override
    public LoginInteractorImpl get() {
        return new LoginInteractorImpl();
    }

    public static Factory<LoginInteractorImpl> create() {
        return INSTANCE;
    }
}
