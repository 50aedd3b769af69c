/*
 * Supplies CMVideoPresenterImpl instances to Dagger. Each get() constructs a fresh presenter and
 * runs the stored members injector over it before returning. The injector is fixed at
 * construction, and create offers the same construction as a static factory method.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CMVideoPresenterImpl_Factory implements Factory<CMVideoPresenterImpl> {
  private final MembersInjector<CMVideoPresenterImpl> cMVideoPresenterImplMembersInjector;

  public CMVideoPresenterImpl_Factory(
      MembersInjector<CMVideoPresenterImpl> cMVideoPresenterImplMembersInjector) {
    assert cMVideoPresenterImplMembersInjector != null;
    this.cMVideoPresenterImplMembersInjector = cMVideoPresenterImplMembersInjector;
  }

  @Override
  public CMVideoPresenterImpl get() {
    // No caching: two get() calls return two separate presenters, each with its own meApi field.
    return MembersInjectors.injectMembers(
        cMVideoPresenterImplMembersInjector, new CMVideoPresenterImpl());
  }

  public static Factory<CMVideoPresenterImpl> create(
      MembersInjector<CMVideoPresenterImpl> cMVideoPresenterImplMembersInjector) {
    return new CMVideoPresenterImpl_Factory(cMVideoPresenterImplMembersInjector);
  }
}
