/*
 * Wraps KillSwitchModule.provideKillSwitchRepository as a provider of KillSwitchRepository. Each
 * get() first obtains a KillSwitchService from killSwitchApiProvider, then calls the module method
 * through the static helper, which checks the result for null. The static helper lets the same
 * steps run without a factory object.
 */
package com.bratebex.network.features.killswitch.di;

import com.bratebex.network.features.killswitch.data.apis.KillSwitchService;
import com.bratebex.network.features.killswitch.data.repositories.KillSwitchRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KillSwitchModule_ProvideKillSwitchRepositoryFactory implements Provider<KillSwitchRepository> {
  private final KillSwitchModule module;

  private final Provider<KillSwitchService> killSwitchApiProvider;

  public KillSwitchModule_ProvideKillSwitchRepositoryFactory(KillSwitchModule module,
      Provider<KillSwitchService> killSwitchApiProvider) {
    this.module = module;
    this.killSwitchApiProvider = killSwitchApiProvider;
  }

  @Override
  public KillSwitchRepository get() {
    return provideKillSwitchRepository(module, killSwitchApiProvider.get());
  }

  public static KillSwitchModule_ProvideKillSwitchRepositoryFactory create(
      KillSwitchModule module, Provider<KillSwitchService> killSwitchApiProvider) {
    return new KillSwitchModule_ProvideKillSwitchRepositoryFactory(module, killSwitchApiProvider);
  }

  public static KillSwitchRepository provideKillSwitchRepository(KillSwitchModule instance,
      KillSwitchService killSwitchApi) {
    // A null repository from the module throws NullPointerException here; otherwise the module's
    // object is returned as is, and this class keeps no copy between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideKillSwitchRepository(killSwitchApi));
  }
}
