/*
 * Dagger members injector that fills the authorizationService field of an AuthorizationManger from
 * a provider. Both the instance method and the static helper write the field directly, so it must
 * stay visible to this package. Each injection calls the provider's get() again.
 */
package cc.coach.bodyplus.net;

import cc.coach.bodyplus.net.service.AuthorizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationManger_MembersInjector implements MembersInjector<AuthorizationManger> {
  private final Provider<AuthorizationService> authorizationServiceProvider;

  public AuthorizationManger_MembersInjector(
      Provider<AuthorizationService> authorizationServiceProvider) {
    assert authorizationServiceProvider != null;
    this.authorizationServiceProvider = authorizationServiceProvider;
  }

  public static MembersInjector<AuthorizationManger> create(
      Provider<AuthorizationService> authorizationServiceProvider) {
    return new AuthorizationManger_MembersInjector(authorizationServiceProvider);
  }

  @Override
  public void injectMembers(AuthorizationManger instance) {
    // Fails fast with a message that names the cause, instead of a bare NullPointerException from
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authorizationService = authorizationServiceProvider.get();
  }

  /**
   * Static form for callers that supply their own provider. It has no null check, so a null
   * instance throws a plain NullPointerException on the assignment.
   */
  public static void injectAuthorizationService(
      AuthorizationManger instance, Provider<AuthorizationService> authorizationServiceProvider) {
    instance.authorizationService = authorizationServiceProvider.get();
  }
}
