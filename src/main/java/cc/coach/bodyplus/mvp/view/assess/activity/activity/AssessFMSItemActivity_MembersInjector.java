/*
 * Fills the assessApiService and presenter fields of AssessFMSItemActivity from the two providers
 * it is built with. The constructor and create store the providers once. injectMembers then calls
 * get on each provider and writes the results straight into the activity's package-visible fields,
 * so it has to run before the activity uses either field. The two static methods each set one
 * field from a provider passed in on that call.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import cc.coach.bodyplus.mvp.presenter.assess.FmsPersenterImpl;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessFMSItemActivity_MembersInjector implements MembersInjector<AssessFMSItemActivity> {
  private final Provider<AssessApiService> assessApiServiceProvider;

  private final Provider<FmsPersenterImpl> presenterProvider;

  public AssessFMSItemActivity_MembersInjector(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<FmsPersenterImpl> presenterProvider) {
    // These assert checks run only when the JVM has assertions enabled; without them a null
    // provider is stored and only fails when get is first called.
    assert assessApiServiceProvider != null;
    this.assessApiServiceProvider = assessApiServiceProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssessFMSItemActivity> create(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<FmsPersenterImpl> presenterProvider) {
    return new AssessFMSItemActivity_MembersInjector(assessApiServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AssessFMSItemActivity instance) {
    // A null activity is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider for an instance, so what is assigned depends on the provider's
    // scope and not on this class.
    instance.assessApiService = assessApiServiceProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectAssessApiService(
      AssessFMSItemActivity instance, Provider<AssessApiService> assessApiServiceProvider) {
    instance.assessApiService = assessApiServiceProvider.get();
  }

  public static void injectPresenter(
      AssessFMSItemActivity instance, Provider<FmsPersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
