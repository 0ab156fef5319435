/*
 * Builds a new PelvaLioRepository on every get call. It pulls a remote data source and an
 * AppDispatchers from their providers at that moment and hands both to newInstance. The static
 * create and newInstance methods skip get: create wires up the factory from providers, and
 * newInstance builds straight from objects that already exist.
 */
package com.bratebex.network.features.pelvalio;

import dispatchers.AppDispatchers;

import javax.inject.Provider;
/**
 * Supplies PelvaLioRepository instances built from a remote data source and an
 * AppDispatchers.
 */
public final class PelvaLioRepository_Factory implements Provider<PelvaLioRepository> {
  private final Provider<PelvaLioRemoteDataSource> pelvaLioRemoteDataSourceProvider;

  private final Provider<AppDispatchers> dispatcherProvider;

  public PelvaLioRepository_Factory(
      Provider<PelvaLioRemoteDataSource> pelvaLioRemoteDataSourceProvider,
      Provider<AppDispatchers> dispatcherProvider) {
    this.pelvaLioRemoteDataSourceProvider = pelvaLioRemoteDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PelvaLioRepository get() {
    // The remote source goes first and the dispatchers second, matching the constructor's
    // parameter order.
    return newInstance(pelvaLioRemoteDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static PelvaLioRepository_Factory create(
      Provider<PelvaLioRemoteDataSource> pelvaLioRemoteDataSourceProvider,
      Provider<AppDispatchers> dispatcherProvider) {
    return new PelvaLioRepository_Factory(pelvaLioRemoteDataSourceProvider, dispatcherProvider);
  }

  public static PelvaLioRepository newInstance(
      PelvaLioRemoteDataSource pelvaLioRemoteDataSource, AppDispatchers dispatcher) {
    return new PelvaLioRepository(pelvaLioRemoteDataSource, dispatcher);
  }
}
