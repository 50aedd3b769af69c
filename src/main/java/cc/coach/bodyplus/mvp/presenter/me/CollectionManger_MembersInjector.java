/*
 * Sets a CollectionManger's trainService field from a MeApi provider. Callers use either
 * injectMembers on an injector built by create, or the static injectTrainService helper.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.net.service.MeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionManger_MembersInjector implements MembersInjector<CollectionManger> {
  private final Provider<MeApi> trainServiceProvider;

  public CollectionManger_MembersInjector(Provider<MeApi> trainServiceProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get.
    assert trainServiceProvider != null;
    this.trainServiceProvider = trainServiceProvider;
  }

  public static MembersInjector<CollectionManger> create(Provider<MeApi> trainServiceProvider) {  
      return new CollectionManger_MembersInjector(trainServiceProvider);
  }

  @Override
  public void injectMembers(CollectionManger instance) {  
    // A null instance fails here with a clear message, whereas injectTrainService has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trainService = trainServiceProvider.get();
  }

  public static void injectTrainService(CollectionManger instance, Provider<MeApi> trainServiceProvider) {  
    instance.trainService = trainServiceProvider.get();
  }
}
