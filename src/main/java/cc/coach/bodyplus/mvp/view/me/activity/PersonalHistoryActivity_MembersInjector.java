/*
 * Sets the hPresenter field of PersonalHistoryActivity from a Provider for Dagger. injectMembers
 * rejects a null activity and takes a value from the provider on each call. injectHPresenter makes
 * the same assignment without the null check. The constructor's assert runs only when assertions
 * are enabled.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.HistoryPresenterimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalHistoryActivity_MembersInjector implements MembersInjector<PersonalHistoryActivity> {
  private final Provider<HistoryPresenterimpl> hPresenterProvider;

  public PersonalHistoryActivity_MembersInjector(Provider<HistoryPresenterimpl> hPresenterProvider) {  
    assert hPresenterProvider != null;
    this.hPresenterProvider = hPresenterProvider;
  }

  public static MembersInjector<PersonalHistoryActivity> create(Provider<HistoryPresenterimpl> hPresenterProvider) {  
      return new PersonalHistoryActivity_MembersInjector(hPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalHistoryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hPresenter = hPresenterProvider.get();
  }

  public static void injectHPresenter(PersonalHistoryActivity instance, Provider<HistoryPresenterimpl> hPresenterProvider) {  
    instance.hPresenter = hPresenterProvider.get();
  }
}
