/*
 * Sets MeFragment's mePresenter from a Provider, through either the injectMembers instance method
 * or the static injectMePresenter.
 */
package cc.coach.bodyplus.mvp.view.home;

import cc.coach.bodyplus.mvp.presenter.me.impl.MePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MePresenterImpl> mePresenterProvider;

  public MeFragment_MembersInjector(Provider<MePresenterImpl> mePresenterProvider) {  
    // Checked only when assertions are enabled.
    assert mePresenterProvider != null;
    this.mePresenterProvider = mePresenterProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<MePresenterImpl> mePresenterProvider) {  
      return new MeFragment_MembersInjector(mePresenterProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {  
    // A null fragment fails here; injectMePresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection, so the provider's scope decides whether fragments
    // share one presenter.
    instance.mePresenter = mePresenterProvider.get();
  }

  public static void injectMePresenter(MeFragment instance, Provider<MePresenterImpl> mePresenterProvider) {
    instance.mePresenter = mePresenterProvider.get();
  }
}
