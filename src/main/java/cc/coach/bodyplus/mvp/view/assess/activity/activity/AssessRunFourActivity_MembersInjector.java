/*
 * Assigns the API service and presenter fields of an AssessRunFourActivity. A provider for each
 * field is captured at construction, and injectMembers calls get() on both and stores the results
 * in the activity. The two static methods assign one field each from a provider given by the
 * caller.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessRunFourActivity_MembersInjector
    implements MembersInjector<AssessRunFourActivity> {
  private final Provider<AssessApiService> assessApiServiceProvider;

  private final Provider<AssessPersenterImpl> persenterProvider;

  public AssessRunFourActivity_MembersInjector(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    // Only effective when assertions are enabled; without them a null provider is kept and breaks
    // at the first get().
    assert assessApiServiceProvider != null;
    this.assessApiServiceProvider = assessApiServiceProvider;
    assert persenterProvider != null;
    this.persenterProvider = persenterProvider;
  }

  public static MembersInjector<AssessRunFourActivity> create(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    return new AssessRunFourActivity_MembersInjector(assessApiServiceProvider, persenterProvider);
  }

  @Override
  public void injectMembers(AssessRunFourActivity instance) {
    // Null is refused up front with a NullPointerException, so neither provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.assessApiService = assessApiServiceProvider.get();
    instance.persenter = persenterProvider.get();
  }

  public static void injectAssessApiService(
      AssessRunFourActivity instance, Provider<AssessApiService> assessApiServiceProvider) {
    instance.assessApiService = assessApiServiceProvider.get();
  }

  public static void injectPersenter(
      AssessRunFourActivity instance, Provider<AssessPersenterImpl> persenterProvider) {
    instance.persenter = persenterProvider.get();
  }
}
