/*
 * Builds GetKillSwitchUseCase objects: get() asks the stored KillSwitchRepository provider for a
 * repository and hands it to newInstance, which calls the use case constructor, so every get()
 * yields a new use case.
 */
package com.bratebex.network.features.killswitch.data.usecases;

import com.bratebex.network.features.killswitch.data.repositories.KillSwitchRepository;

import dagger.internal.Provider;

public final class GetKillSwitchUseCase_Factory implements Provider<GetKillSwitchUseCase> {
  private final Provider<KillSwitchRepository> killSwitchRepositoryProvider;

  public GetKillSwitchUseCase_Factory(
      Provider<KillSwitchRepository> killSwitchRepositoryProvider) {
    this.killSwitchRepositoryProvider = killSwitchRepositoryProvider;
  }

  @Override
  public GetKillSwitchUseCase get() {
    // The repository provider is first consulted here, not in the constructor, so it may be wired
    // in before it can supply a value.
    return newInstance(killSwitchRepositoryProvider.get());
  }

  public static GetKillSwitchUseCase_Factory create(
      Provider<KillSwitchRepository> killSwitchRepositoryProvider) {
    return new GetKillSwitchUseCase_Factory(killSwitchRepositoryProvider);
  }

  public static GetKillSwitchUseCase newInstance(KillSwitchRepository killSwitchRepository) {
    return new GetKillSwitchUseCase(killSwitchRepository);
  }
}
