/*
 * Supplies a TopicCourseActivity with its FindPresenterImpl by taking one instance from the held
 * provider and writing it into the activity's presenter field.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicCourseActivity_MembersInjector implements MembersInjector<TopicCourseActivity> {
  private final Provider<FindPresenterImpl> presenterProvider;

  public TopicCourseActivity_MembersInjector(Provider<FindPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicCourseActivity> create(
      Provider<FindPresenterImpl> presenterProvider) {
    return new TopicCourseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicCourseActivity instance) {
    // A null target is refused before the provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers that already hold a provider; it has no null check, so a null instance
   * ends in a NullPointerException at the field write.
   */
  public static void injectPresenter(
      TopicCourseActivity instance, Provider<FindPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
