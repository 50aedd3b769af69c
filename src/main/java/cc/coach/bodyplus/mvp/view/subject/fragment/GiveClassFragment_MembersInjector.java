/*
 * Dagger injector that fills GiveClassFragment's presenter field from a Provider. injectMembers
 * rejects a null fragment, while the static injectPresenter does the same assignment without that
 * check.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiveClassFragment_MembersInjector implements MembersInjector<GiveClassFragment> {
  private final Provider<SendPresenterImpl> presenterProvider;

  public GiveClassFragment_MembersInjector(Provider<SendPresenterImpl> presenterProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiveClassFragment> create(
      Provider<SendPresenterImpl> presenterProvider) {
    return new GiveClassFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiveClassFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      GiveClassFragment instance, Provider<SendPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
