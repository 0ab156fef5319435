/*
 * Exposes the KillSwitchService made by KillSwitchModule.provideKillSwitchApi as a provider. get()
 * takes a Retrofit from its provider and passes it, with the held module, to the static
 * provideKillSwitchApi, which calls the module and rejects a null result. Nothing is cached, so
 * each get() runs the module method again.
 */
package com.bratebex.network.features.killswitch.di;

import com.bratebex.network.features.killswitch.data.apis.KillSwitchService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KillSwitchModule_ProvideKillSwitchApiFactory implements Provider<KillSwitchService> {
  private final KillSwitchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public KillSwitchModule_ProvideKillSwitchApiFactory(KillSwitchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KillSwitchService get() {
    return provideKillSwitchApi(module, retrofitProvider.get());
  }

  public static KillSwitchModule_ProvideKillSwitchApiFactory create(KillSwitchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new KillSwitchModule_ProvideKillSwitchApiFactory(module, retrofitProvider);
  }

  public static KillSwitchService provideKillSwitchApi(KillSwitchModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // service stops here instead of reaching a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideKillSwitchApi(retrofit));
  }
}
