/*
 * Dagger members injector that sets UploadSportDataHelper.subjectApiService from a provider.
 * injectMembers rejects a null instance with a NullPointerException before assigning. The static
 * injectSubjectApiService makes the same assignment without the null check.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.net.service.SubjectApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadSportDataHelper_MembersInjector
    implements MembersInjector<UploadSportDataHelper> {
  private final Provider<SubjectApiService> subjectApiServiceProvider;

  public UploadSportDataHelper_MembersInjector(
      Provider<SubjectApiService> subjectApiServiceProvider) {
    // Checked only when JVM assertions are enabled.
    assert subjectApiServiceProvider != null;
    this.subjectApiServiceProvider = subjectApiServiceProvider;
  }

  public static MembersInjector<UploadSportDataHelper> create(
      Provider<SubjectApiService> subjectApiServiceProvider) {
    return new UploadSportDataHelper_MembersInjector(subjectApiServiceProvider);
  }

  @Override
  public void injectMembers(UploadSportDataHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection. Whether the same service comes back depends on
    // the provider's scope.
    instance.subjectApiService = subjectApiServiceProvider.get();
  }

  public static void injectSubjectApiService(
      UploadSportDataHelper instance, Provider<SubjectApiService> subjectApiServiceProvider) {
    instance.subjectApiService = subjectApiServiceProvider.get();
  }
}
