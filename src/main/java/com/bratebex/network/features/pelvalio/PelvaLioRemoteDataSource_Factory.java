/*
 * A javax.inject provider for the remote data source. Each get call asks the held provider for a
 * PelvaLioService and passes it to newInstance, which calls the constructor directly.
 */
package com.bratebex.network.features.pelvalio;

import javax.inject.Provider;
/**
 * Supplies PelvaLioRemoteDataSource instances wrapping whatever the service provider
 * returns.
 */
public final class PelvaLioRemoteDataSource_Factory implements Provider<PelvaLioRemoteDataSource> {
  private final Provider<PelvaLioService> pelvaLioServiceProvider;

  public PelvaLioRemoteDataSource_Factory(
      Provider<PelvaLioService> pelvaLioServiceProvider) {
    this.pelvaLioServiceProvider = pelvaLioServiceProvider;
  }

  @Override
  public PelvaLioRemoteDataSource get() {
    // Nothing is cached, so two get calls build two data sources, each from whatever the service
    // provider yields at that moment.
    return newInstance(pelvaLioServiceProvider.get());
  }

  public static PelvaLioRemoteDataSource_Factory create(
      Provider<PelvaLioService> pelvaLioServiceProvider) {
    return new PelvaLioRemoteDataSource_Factory(pelvaLioServiceProvider);
  }

  public static PelvaLioRemoteDataSource newInstance(
      PelvaLioService pelvaLioService) {
    return new PelvaLioRemoteDataSource(pelvaLioService);
  }
}
