/*
 * Enum singleton factory for the interactor: create() always returns INSTANCE, while get() builds
 * a new VideoDetailsInteractorImpl on every call.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum VideoDetailsInteractorImpl_Factory implements Factory<VideoDetailsInteractorImpl> {
  INSTANCE;

  @Override
  public VideoDetailsInteractorImpl get() {
    return new VideoDetailsInteractorImpl();
  }

  public static Factory<VideoDetailsInteractorImpl> create() {
    return INSTANCE;
  }
}
