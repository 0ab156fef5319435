/*
 * Supplies KillSwitchRepositoryImpl objects by taking a KillSwitchService from the held provider
 * and passing it to the repository constructor through newInstance. The provider is only asked
 * inside get(), and nothing is kept, so each get() builds a new repository; create and newInstance
 * allow building the factory or the object directly.
 */
package com.bratebex.network.features.killswitch.data.repositories;

import com.bratebex.network.features.killswitch.data.apis.KillSwitchService;

import dagger.internal.Provider;

public final class KillSwitchRepositoryImpl_Factory implements Provider<KillSwitchRepositoryImpl> {
  private final Provider<KillSwitchService> killSwitchServiceProvider;

  public KillSwitchRepositoryImpl_Factory(Provider<KillSwitchService> killSwitchServiceProvider) {
    this.killSwitchServiceProvider = killSwitchServiceProvider;
  }

  @Override
  public KillSwitchRepositoryImpl get() {
    return newInstance(killSwitchServiceProvider.get());
  }

  public static KillSwitchRepositoryImpl_Factory create(
      Provider<KillSwitchService> killSwitchServiceProvider) {
    return new KillSwitchRepositoryImpl_Factory(killSwitchServiceProvider);
  }

  public static KillSwitchRepositoryImpl newInstance(KillSwitchService killSwitchService) {
    return new KillSwitchRepositoryImpl(killSwitchService);
  }
}
