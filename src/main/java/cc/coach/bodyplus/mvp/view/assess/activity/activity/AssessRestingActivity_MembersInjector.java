/*
 * Fills the two injectable fields of an AssessRestingActivity from Dagger providers. The
 * constructor, or create, keeps one provider for the API service and one for the presenter.
 * injectMembers takes a value from each provider and writes it straight into the activity's
 * package-visible fields. The static inject methods set one field at a time.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessRestingActivity_MembersInjector implements MembersInjector<AssessRestingActivity> {
  private final Provider<AssessApiService> assessApiServiceProvider;

  private final Provider<AssessPersenterImpl> persenterProvider;

  public AssessRestingActivity_MembersInjector(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at its first get().
    assert assessApiServiceProvider != null;
    this.assessApiServiceProvider = assessApiServiceProvider;
    assert persenterProvider != null;
    this.persenterProvider = persenterProvider;
  }

  public static MembersInjector<AssessRestingActivity> create(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    return new AssessRestingActivity_MembersInjector(assessApiServiceProvider, persenterProvider);
  }

  @Override
  public void injectMembers(AssessRestingActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.assessApiService = assessApiServiceProvider.get();
    instance.persenter = persenterProvider.get();
  }

  public static void injectAssessApiService(
      AssessRestingActivity instance, Provider<AssessApiService> assessApiServiceProvider) {
    instance.assessApiService = assessApiServiceProvider.get();
  }

  public static void injectPersenter(
      AssessRestingActivity instance, Provider<AssessPersenterImpl> persenterProvider) {
    instance.persenter = persenterProvider.get();
  }
}
