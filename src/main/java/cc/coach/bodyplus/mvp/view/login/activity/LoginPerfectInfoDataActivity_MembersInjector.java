/*
 * Fills the profile-completion activity's meApi and editorProfilePresenter fields from Dagger
 * providers. create builds the injector from the two providers, and each injectMembers call takes
 * one value from each and writes it into the given activity.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.EditorProfilePresenterimpl;
import cc.coach.bodyplus.net.service.MeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPerfectInfoDataActivity_MembersInjector
    implements MembersInjector<LoginPerfectInfoDataActivity> {
  private final Provider<MeApi> meApiProvider;
  private final Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider;

  public LoginPerfectInfoDataActivity_MembersInjector(
      Provider<MeApi> meApiProvider,
      Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider) {
    // Providers are checked for null only when assertions are enabled.
    assert meApiProvider != null;
    this.meApiProvider = meApiProvider;
    assert editorProfilePresenterProvider != null;
    this.editorProfilePresenterProvider = editorProfilePresenterProvider;
  }

  public static MembersInjector<LoginPerfectInfoDataActivity> create(
      Provider<MeApi> meApiProvider,
      Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider) {
    return new LoginPerfectInfoDataActivity_MembersInjector(
        meApiProvider, editorProfilePresenterProvider);
  }

  @Override
  public void injectMembers(LoginPerfectInfoDataActivity instance) {
    // A null activity is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // meApi is set before the presenter, and the providers are asked again on every call.
    instance.meApi = meApiProvider.get();
    instance.editorProfilePresenter = editorProfilePresenterProvider.get();
  }
}
