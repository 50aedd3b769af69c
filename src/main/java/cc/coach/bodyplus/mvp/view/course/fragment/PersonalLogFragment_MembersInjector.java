/*
 * Dagger members injector that sets PersonalLogFragment.logPresenter from a Provider of
 * LogPersonalPersenterImpl. injectMembers rejects a null fragment with NullPointerException first,
 * while the static injectLogPresenter assigns without checking the instance.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.LogPersonalPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalLogFragment_MembersInjector
    implements MembersInjector<PersonalLogFragment> {
  private final Provider<LogPersonalPersenterImpl> logPresenterProvider;

  public PersonalLogFragment_MembersInjector(
      Provider<LogPersonalPersenterImpl> logPresenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later, when
    // injection calls get.
    assert logPresenterProvider != null;
    this.logPresenterProvider = logPresenterProvider;
  }

  public static MembersInjector<PersonalLogFragment> create(
      Provider<LogPersonalPersenterImpl> logPresenterProvider) {
    return new PersonalLogFragment_MembersInjector(logPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalLogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injected fragment; the provider's scope decides whether fragments
    // share the presenter.
    instance.logPresenter = logPresenterProvider.get();
  }

  public static void injectLogPresenter(
      PersonalLogFragment instance, Provider<LogPersonalPersenterImpl> logPresenterProvider) {
    instance.logPresenter = logPresenterProvider.get();
  }
}
