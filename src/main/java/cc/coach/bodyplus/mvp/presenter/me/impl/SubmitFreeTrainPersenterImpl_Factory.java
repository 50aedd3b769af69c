/*
 * Supplies SubmitFreeTrainPersenterImpl objects for Dagger. The presenter's constructor takes no
 * arguments, so get() creates one directly and runs the members injector on it before returning
 * it. create() wraps a given members injector in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SubmitFreeTrainPersenterImpl_Factory implements Factory<SubmitFreeTrainPersenterImpl> {
  private final MembersInjector<SubmitFreeTrainPersenterImpl> submitFreeTrainPersenterImplMembersInjector;

  public SubmitFreeTrainPersenterImpl_Factory(
      MembersInjector<SubmitFreeTrainPersenterImpl> submitFreeTrainPersenterImplMembersInjector) {
    // This null check runs only when assertions are enabled.
    assert submitFreeTrainPersenterImplMembersInjector != null;
    this.submitFreeTrainPersenterImplMembersInjector = submitFreeTrainPersenterImplMembersInjector;
  }

  @Override
  public SubmitFreeTrainPersenterImpl get() {
    return MembersInjectors.injectMembers(
        submitFreeTrainPersenterImplMembersInjector, new SubmitFreeTrainPersenterImpl());
  }

  public static Factory<SubmitFreeTrainPersenterImpl> create(
      MembersInjector<SubmitFreeTrainPersenterImpl> submitFreeTrainPersenterImplMembersInjector) {
    return new SubmitFreeTrainPersenterImpl_Factory(submitFreeTrainPersenterImplMembersInjector);
  }
}
