/*
 * Dagger factory that creates an EditorProfilePresenterimpl by passing the provider's interactor
 * to its constructor and then applying the members injector to the new object.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.EditorProfileInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditorProfilePresenterimpl_Factory implements Factory<EditorProfilePresenterimpl> {
  private final MembersInjector<EditorProfilePresenterimpl> editorProfilePresenterimplMembersInjector;

  private final Provider<EditorProfileInteractorImpl> editorProfileInteractorProvider;

  public EditorProfilePresenterimpl_Factory(
      MembersInjector<EditorProfilePresenterimpl> editorProfilePresenterimplMembersInjector,
      Provider<EditorProfileInteractorImpl> editorProfileInteractorProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored, and it shows up only
    // when get() uses it.
    assert editorProfilePresenterimplMembersInjector != null;
    this.editorProfilePresenterimplMembersInjector =
        editorProfilePresenterimplMembersInjector;
    assert editorProfileInteractorProvider != null;
    this.editorProfileInteractorProvider = editorProfileInteractorProvider;
  }

  @Override
  public EditorProfilePresenterimpl get() {
    // Makes a fresh presenter on each call: the interactor is fetched from its provider, the
    // constructor runs, and then member injection runs on that instance.
    return MembersInjectors.injectMembers(
        editorProfilePresenterimplMembersInjector,
        new EditorProfilePresenterimpl(editorProfileInteractorProvider.get()));
  }

  public static Factory<EditorProfilePresenterimpl> create(
      MembersInjector<EditorProfilePresenterimpl> editorProfilePresenterimplMembersInjector,
      Provider<EditorProfileInteractorImpl> editorProfileInteractorProvider) {
    // Returns a new factory over the same two dependencies, and nothing is built until get().
    return new EditorProfilePresenterimpl_Factory(editorProfilePresenterimplMembersInjector, editorProfileInteractorProvider);
  }
}
