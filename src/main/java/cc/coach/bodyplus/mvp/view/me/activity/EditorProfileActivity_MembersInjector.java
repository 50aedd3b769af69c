/*
 * Fills EditorProfileActivity's editorProfilePresenter field from a Dagger Provider of
 * EditorProfilePresenterimpl. create or the constructor stores the provider, and injectMembers
 * calls its get() once per injected instance. The static injectEditorProfilePresenter makes the
 * same assignment from a provider supplied by the caller, without the null-instance check.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.EditorProfilePresenterimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorProfileActivity_MembersInjector implements MembersInjector<EditorProfileActivity> {
  private final Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider;

  public EditorProfileActivity_MembersInjector(
      Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider) {
    // This assert only runs when assertions are enabled; otherwise a null provider first fails
    // when injectMembers calls get().
    assert editorProfilePresenterProvider != null;
    this.editorProfilePresenterProvider = editorProfilePresenterProvider;
  }

  public static MembersInjector<EditorProfileActivity> create(
      Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider) {
    return new EditorProfileActivity_MembersInjector(editorProfilePresenterProvider);
  }

  @Override
  public void injectMembers(EditorProfileActivity instance) {
    // A null target is rejected before the provider is consulted, so a failed call never triggers
    // creation of a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.editorProfilePresenter = editorProfilePresenterProvider.get();
  }

  public static void injectEditorProfilePresenter(
      EditorProfileActivity instance,
      Provider<EditorProfilePresenterimpl> editorProfilePresenterProvider) {
    instance.editorProfilePresenter = editorProfilePresenterProvider.get();
  }
}
