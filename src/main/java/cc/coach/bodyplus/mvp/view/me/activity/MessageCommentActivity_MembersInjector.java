/*
 * Dagger MembersInjector that sets MessageCommentActivity's presenter field by calling get() on a
 * stored Provider of MessgePresenterimpl each time injectMembers runs.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.MessgePresenterimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCommentActivity_MembersInjector implements MembersInjector<MessageCommentActivity> {
  private final Provider<MessgePresenterimpl> presenterProvider;

  public MessageCommentActivity_MembersInjector(Provider<MessgePresenterimpl> presenterProvider) {  
    // This check applies only with assertions enabled; otherwise a null provider surfaces as an
    // exception inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageCommentActivity> create(Provider<MessgePresenterimpl> presenterProvider) {
    return new MessageCommentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageCommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must not be private because it is written directly from this class in the same
    // package.
    instance.presenter = presenterProvider.get();
  }
}
