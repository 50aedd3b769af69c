/*
 * Supplies AddFriendPresenterImpl instances to Dagger: each get() builds a fresh presenter with
 * the no-argument constructor and passes it through the stored members injector before returning
 * it, so no instance is shared between calls.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddFriendPresenterImpl_Factory implements Factory<AddFriendPresenterImpl> {
  private final MembersInjector<AddFriendPresenterImpl> addFriendPresenterImplMembersInjector;

  public AddFriendPresenterImpl_Factory(
      MembersInjector<AddFriendPresenterImpl> addFriendPresenterImplMembersInjector) {
    // The assert runs only when Java assertions are enabled; otherwise the injector is stored
    // without this check.
    assert addFriendPresenterImplMembersInjector != null;
    this.addFriendPresenterImplMembersInjector = addFriendPresenterImplMembersInjector;
  }

  @Override
  public AddFriendPresenterImpl get() {
    return MembersInjectors.injectMembers(
        addFriendPresenterImplMembersInjector, new AddFriendPresenterImpl());
  }

  public static Factory<AddFriendPresenterImpl> create(
      MembersInjector<AddFriendPresenterImpl> addFriendPresenterImplMembersInjector) {
    return new AddFriendPresenterImpl_Factory(addFriendPresenterImplMembersInjector);
  }
}
