/*
 * Dagger injector that sets FindVideoActivity's presenter field from a Provider, either through
 * injectMembers or through the static injectPresenter helper. Each injection asks the provider for
 * a value afresh.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindVideoActivity_MembersInjector implements MembersInjector<FindVideoActivity> {
  private final Provider<FindCoursePersenterImpl> presenterProvider;

  public FindVideoActivity_MembersInjector(Provider<FindCoursePersenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindVideoActivity> create(
      Provider<FindCoursePersenterImpl> presenterProvider) {
    return new FindVideoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FindVideoActivity instance) {
    // A null activity is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider .get();
  }

  public static void injectPresenter(
      FindVideoActivity instance, Provider<FindCoursePersenterImpl> presenterProvider) {
    // Unlike injectMembers, this helper makes no null check on instance.
    instance.presenter = presenterProvider .get();
  }
}
