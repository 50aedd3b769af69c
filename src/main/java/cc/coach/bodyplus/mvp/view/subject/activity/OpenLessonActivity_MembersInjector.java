/*
 * Sets the presenter field of an OpenLessonActivity from a Provider of SendPresenterImpl.
 * injectMembers rejects a null activity, but the static injectPresenter makes the same assignment
 * without that check.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenLessonActivity_MembersInjector implements MembersInjector<OpenLessonActivity> {
  private final Provider<SendPresenterImpl> presenterProvider;

  public OpenLessonActivity_MembersInjector(Provider<SendPresenterImpl> presenterProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider first fails at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenLessonActivity> create(Provider<SendPresenterImpl> presenterProvider) {  
      return new OpenLessonActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenLessonActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(OpenLessonActivity instance, Provider<SendPresenterImpl> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
