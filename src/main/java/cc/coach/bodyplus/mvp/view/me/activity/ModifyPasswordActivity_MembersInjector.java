/*
 * Fills the activity's presenter field from a Provider. injectMembers rejects a null activity and
 * then assigns whatever the provider returns on that call. The static helper does the same
 * assignment without the null check. A non-null provider is required at construction but is
 * checked only by an assert, which runs only when assertions are enabled.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.ModifyPasswordPresenterimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {

  private final Provider<ModifyPasswordPresenterimpl> modifyPasswordPresenterProvider;

  public ModifyPasswordActivity_MembersInjector(Provider<ModifyPasswordPresenterimpl> modifyPasswordPresenterProvider) {
    assert modifyPasswordPresenterProvider != null;
    this.modifyPasswordPresenterProvider = modifyPasswordPresenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(Provider<ModifyPasswordPresenterimpl> modifyPasswordPresenterProvider) {
    return new ModifyPasswordActivity_MembersInjector(modifyPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once; whether that returns a shared or a new presenter depends on
    // the provider's scope.
    instance.modifyPasswordPresenter = modifyPasswordPresenterProvider.get();
  }

  public static void injectModifyPasswordPresenter(ModifyPasswordActivity instance, Provider<ModifyPasswordPresenterimpl> modifyPasswordPresenterProvider) {
    instance.modifyPasswordPresenter = modifyPasswordPresenterProvider.get();
  }
}
