/*
 * Creates VideoDetailsPersenterImpl instances for Dagger. get() obtains a
 * VideoDetailsInteractorImpl from the provider, constructs the presenter with it, and runs the
 * members injector on that instance before returning it. A new presenter results from every get(),
 * and create() is a static wrapper around the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.VideoDetailsInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoDetailsPersenterImpl_Factory implements Factory<VideoDetailsPersenterImpl> {
  private final MembersInjector<VideoDetailsPersenterImpl>
      videoDetailsPersenterImplMembersInjector;
  private final Provider<VideoDetailsInteractorImpl> interactorProvider;

  public VideoDetailsPersenterImpl_Factory(
      MembersInjector<VideoDetailsPersenterImpl> videoDetailsPersenterImplMembersInjector,
      Provider<VideoDetailsInteractorImpl> interactorProvider) {
    // These checks work only with assertions enabled; otherwise null arguments are accepted here
    // and fail in get().
    assert videoDetailsPersenterImplMembersInjector != null;
    this.videoDetailsPersenterImplMembersInjector = videoDetailsPersenterImplMembersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoDetailsPersenterImpl get() {
    // Construction comes first and member injection second, applied to the just-built presenter.
    return MembersInjectors.injectMembers(
        videoDetailsPersenterImplMembersInjector,
        new VideoDetailsPersenterImpl(interactorProvider.get()));
  }

  public static Factory<VideoDetailsPersenterImpl> create(
      MembersInjector<VideoDetailsPersenterImpl> videoDetailsPersenterImplMembersInjector,
      Provider<VideoDetailsInteractorImpl> interactorProvider) {
    return new VideoDetailsPersenterImpl_Factory(
        videoDetailsPersenterImplMembersInjector, interactorProvider);
  }
}
