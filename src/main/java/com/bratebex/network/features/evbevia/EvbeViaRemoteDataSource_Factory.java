/*
 * Supplies EvbeViaRemoteDataSource instances: get() draws an EvbeViaService and an EvbeViaMapper
 * from the two stored providers and passes them to newInstance, which calls the data source
 * constructor directly. create() is only a static wrapper around the constructor.
 */
package com.bratebex.network.features.evbevia;

import javax.inject.Provider;

/**
 * Creates a new data source per get(), pairing the service with a EvbeViaMapper. The mapper
 * is resolved after the service.
 */
public final class EvbeViaRemoteDataSource_Factory implements Provider<EvbeViaRemoteDataSource> {
  private final Provider<EvbeViaService> evbeViaServiceProvider;

  private final Provider<EvbeViaMapper> mapperProvider;

  public EvbeViaRemoteDataSource_Factory(
      Provider<EvbeViaService> evbeViaServiceProvider,
      Provider<EvbeViaMapper> mapperProvider) {
    this.evbeViaServiceProvider = evbeViaServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EvbeViaRemoteDataSource get() {
    return newInstance(evbeViaServiceProvider.get(), mapperProvider.get());
  }

  public static EvbeViaRemoteDataSource_Factory create(
      Provider<EvbeViaService> evbeViaServiceProvider,
      Provider<EvbeViaMapper> mapperProvider) {
    return new EvbeViaRemoteDataSource_Factory(evbeViaServiceProvider, mapperProvider);
  }

  /**
   * Callers that already hold a service and a mapper can use this to skip both providers; the
   * arguments reach the constructor unchanged and in the same order.
   */
  public static EvbeViaRemoteDataSource newInstance(EvbeViaService evbeViaService,
      EvbeViaMapper mapper) {
    return new EvbeViaRemoteDataSource(evbeViaService, mapper);
  }
}
