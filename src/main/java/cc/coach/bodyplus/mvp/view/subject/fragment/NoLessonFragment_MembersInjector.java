/*
 * Dagger injector that sets NoLessonFragment's presenter field from a Provider. injectMembers
 * throws on a null fragment, while the static injectPresenter assigns the same field without that
 * check.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoLessonFragment_MembersInjector implements MembersInjector<NoLessonFragment> {
  private final Provider<SendPresenterImpl> presenterProvider;

  public NoLessonFragment_MembersInjector(Provider<SendPresenterImpl> presenterProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is stored and fails
    // at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoLessonFragment> create(
      Provider<SendPresenterImpl> presenterProvider) {
    return new NoLessonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoLessonFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NoLessonFragment instance, Provider<SendPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
