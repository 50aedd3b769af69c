/*
 * Assigns the assessApiService and persenter fields of AssessPostureActivity from the two
 * providers stored at construction. injectMembers calls get on each provider and writes both
 * fields, so it has to run before createPresenter dereferences persenter. The two static methods
 * each set a single field from a provider passed in on that call, leaving the other field
 * untouched.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessPostureActivity_MembersInjector implements MembersInjector<AssessPostureActivity> {
  private final Provider<AssessApiService> assessApiServiceProvider;

  private final Provider<AssessPersenterImpl> persenterProvider;

  public AssessPostureActivity_MembersInjector(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    // These assert checks take effect only when the JVM has assertions enabled; otherwise a null
    // provider is stored and fails only on its first get.
    assert assessApiServiceProvider != null;
    this.assessApiServiceProvider = assessApiServiceProvider;
    assert persenterProvider != null;
    this.persenterProvider = persenterProvider;
  }

  public static MembersInjector<AssessPostureActivity> create(
      Provider<AssessApiService> assessApiServiceProvider,
      Provider<AssessPersenterImpl> persenterProvider) {
    return new AssessPostureActivity_MembersInjector(assessApiServiceProvider, persenterProvider);
  }

  @Override
  public void injectMembers(AssessPostureActivity instance) {
    // A null activity is rejected with an explicit message before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.assessApiService = assessApiServiceProvider.get();
    instance.persenter = persenterProvider.get();
  }

  public static void injectAssessApiService(
      AssessPostureActivity instance, Provider<AssessApiService> assessApiServiceProvider) {
    instance.assessApiService = assessApiServiceProvider.get();
  }

  public static void injectPersenter(
      AssessPostureActivity instance, Provider<AssessPersenterImpl> persenterProvider) {
    instance.persenter = persenterProvider.get();
  }
}
