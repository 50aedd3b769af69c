/*
 * Fills AboutActivity.aboutPresenter from a Provider, calling the provider once per injection.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.AboutPresenterimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenterimpl> aboutPresenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenterimpl> aboutPresenterProvider) {
    // The assert runs only when Java assertions are enabled. Otherwise a null provider fails later
    // at get().
    assert aboutPresenterProvider != null;
    this.aboutPresenterProvider = aboutPresenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AboutPresenterimpl> aboutPresenterProvider) {
    return new AboutActivity_MembersInjector(aboutPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Rejects a null activity explicitly rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aboutPresenter = aboutPresenterProvider.get();
  }

  /**
   * Static form for setting the single field. Unlike injectMembers, it does no null check on the
   * instance.
   */
  public static void injectAboutPresenter(
      AboutActivity instance, Provider<AboutPresenterimpl> aboutPresenterProvider) {
    instance.aboutPresenter = aboutPresenterProvider.get();
  }
}
