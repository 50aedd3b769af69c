/*
 * Assigns the activity's two injected fields, the API service and the presenter, by calling get()
 * on the providers it was built with. The constructor asserts both providers are non-null, which
 * Java checks only when assertions are enabled. injectMembers rejects a null activity with a
 * NullPointerException, while the static inject methods each set a single field and do not check
 * the activity for null.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessRecoveryActivity_MembersInjector implements MembersInjector<AssessRecoveryActivity> {
  private final Provider<AssessApiService> assessApiServiceProvider;
  private final Provider<AssessPersenterImpl> persenterProvider;

  public AssessRecoveryActivity_MembersInjector(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    assert assessApiServiceProvider != null;
    this.assessApiServiceProvider = assessApiServiceProvider;
    assert persenterProvider != null;
    this.persenterProvider = persenterProvider;
  }

  public static MembersInjector<AssessRecoveryActivity> create(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    return new AssessRecoveryActivity_MembersInjector(assessApiServiceProvider, persenterProvider);
  }

  @Override
  public void injectMembers(AssessRecoveryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches values from the providers again; whether they are new objects depends on
    // each provider.
    instance.assessApiService = assessApiServiceProvider.get();
    instance.persenter = persenterProvider.get();
  }

  public static void injectAssessApiService(
      AssessRecoveryActivity instance, Provider<AssessApiService> assessApiServiceProvider) {
    instance.assessApiService = assessApiServiceProvider.get();
  }

  public static void injectPersenter(
      AssessRecoveryActivity instance, Provider<AssessPersenterImpl> persenterProvider) {
    instance.persenter = persenterProvider.get();
  }
}
