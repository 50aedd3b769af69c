/*
 * Fills the activity's injected presenter field: injectMembers takes an instance from the provider
 * given at construction and assigns it to coursePresenter.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalQueryActionActivity_MembersInjector implements MembersInjector<PersonalQueryActionActivity> {
  private final Provider<PersonalActionPersenterImpl> coursePresenterProvider;

  public PersonalQueryActionActivity_MembersInjector(Provider<PersonalActionPersenterImpl> coursePresenterProvider) {  
    // The provider is checked only by an assert, which takes effect only when assertions are
    // enabled.
    assert coursePresenterProvider != null;
    this.coursePresenterProvider = coursePresenterProvider;
  }

  public static MembersInjector<PersonalQueryActionActivity> create(Provider<PersonalActionPersenterImpl> coursePresenterProvider) {  
      return new PersonalQueryActionActivity_MembersInjector(coursePresenterProvider);
  }

  @Override
  public void injectMembers(PersonalQueryActionActivity instance) {  
    // A null activity is rejected with an exception before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.coursePresenter = coursePresenterProvider.get();
  }

  /**
   * Static variant that assigns the field from any provider, without the null check on the
   * instance.
   */
  public static void injectCoursePresenter(PersonalQueryActionActivity instance, Provider<PersonalActionPersenterImpl> coursePresenterProvider) {  
    instance.coursePresenter = coursePresenterProvider.get();
  }
}
