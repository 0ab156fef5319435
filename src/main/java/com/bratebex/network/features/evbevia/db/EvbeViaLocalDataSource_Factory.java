package com.bratebex.network.features.evbevia.db;

import javax.inject.Provider;

/**
 * Builds a EvbeViaLocalDataSource from two EvbeViaDao providers. Both have the same
 * type, so only argument order tells the primary DAO from the memory one.
 */
public final class EvbeViaLocalDataSource_Factory implements Provider<EvbeViaLocalDataSource> {
  private final Provider<EvbeViaDao> evbeViaDaoProvider;

  private final Provider<EvbeViaDao> memoryEvbeViaDaoProvider;

  public EvbeViaLocalDataSource_Factory(
      Provider<EvbeViaDao> evbeViaDaoProvider,
      Provider<EvbeViaDao> memoryEvbeViaDaoProvider) {
    this.evbeViaDaoProvider = evbeViaDaoProvider;
    this.memoryEvbeViaDaoProvider = memoryEvbeViaDaoProvider;
  }

  @Override
  public EvbeViaLocalDataSource get() {
    // Both providers are asked again on every call, and a new data source is constructed each
    // time.
    return newInstance(evbeViaDaoProvider.get(), memoryEvbeViaDaoProvider.get());
  }

  public static EvbeViaLocalDataSource_Factory create(
      Provider<EvbeViaDao> evbeViaDaoProvider,
      Provider<EvbeViaDao> memoryEvbeViaDaoProvider) {
    return new EvbeViaLocalDataSource_Factory(evbeViaDaoProvider, memoryEvbeViaDaoProvider);
  }

  public static EvbeViaLocalDataSource newInstance(EvbeViaDao evbeViaDao,
      EvbeViaDao memoryEvbeViaDao) {
    return new EvbeViaLocalDataSource(evbeViaDao, memoryEvbeViaDao);
  }
}
