/*
 * Sets PersonalReportFragment's presenter field from a provider during the fragment's injection.
 * injectMembers rejects a null fragment with a NullPointerException and assigns whatever the
 * provider returns on that call. The static injectPresenter makes the same assignment for a given
 * fragment without the null check. The constructor's null check is an assert, so it runs only when
 * assertions are enabled.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalReportFragment_MembersInjector
    implements MembersInjector<PersonalReportFragment> {
  private final Provider<TrainReportPresenterImpl> presenterProvider;

  public PersonalReportFragment_MembersInjector(
      Provider<TrainReportPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalReportFragment> create(
      Provider<TrainReportPresenterImpl> presenterProvider) {
    return new PersonalReportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalReportFragment instance, Provider<TrainReportPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
