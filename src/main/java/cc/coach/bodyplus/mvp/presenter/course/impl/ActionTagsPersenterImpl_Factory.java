/*
 * Builds ActionTagsPersenterImpl instances for Dagger. get() calls the no-argument constructor,
 * then runs the stored members injector over the new object before returning it. Every get() call
 * yields a fresh presenter, so nothing is shared between callers. create is a static shortcut for
 * the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ActionTagsPersenterImpl_Factory implements Factory<ActionTagsPersenterImpl> {
  private final MembersInjector<ActionTagsPersenterImpl> actionTagsPersenterImplMembersInjector;

  public ActionTagsPersenterImpl_Factory(
      MembersInjector<ActionTagsPersenterImpl> actionTagsPersenterImplMembersInjector) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null injector is stored
    // as given.
    assert actionTagsPersenterImplMembersInjector != null;
    this.actionTagsPersenterImplMembersInjector = actionTagsPersenterImplMembersInjector;
  }

  @Override
  public ActionTagsPersenterImpl get() {
    return MembersInjectors.injectMembers(
        actionTagsPersenterImplMembersInjector, new ActionTagsPersenterImpl());
  }

  public static Factory<ActionTagsPersenterImpl> create(
      MembersInjector<ActionTagsPersenterImpl> actionTagsPersenterImplMembersInjector) {
    return new ActionTagsPersenterImpl_Factory(actionTagsPersenterImplMembersInjector);
  }
}
