/*
 * Supplies BeaconRepository instances by combining a BeaconDataSource provider with an
 * AppDispatchers provider. get() queries them in that order, and newInstance passes both to the
 * repository constructor.
 */
package com.bratebex.network.features.sport.beacon;

import dispatchers.AppDispatchers;

import javax.inject.Provider;

public final class BeaconRepository_Factory implements Provider<BeaconRepository> {
  /**
   * Any Provider of BeaconDataSource fits here, including a BeaconDataSource_Factory, whose get()
   * builds a new data source on every call.
   */
  private final Provider<BeaconDataSource> beaconDataSourceProvider;

  private final Provider<AppDispatchers> dispatcherProvider;

  public BeaconRepository_Factory(Provider<BeaconDataSource> beaconDataSourceProvider,
      Provider<AppDispatchers> dispatcherProvider) {
    this.beaconDataSourceProvider = beaconDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BeaconRepository get() {
    return newInstance(beaconDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static BeaconRepository_Factory create(
      Provider<BeaconDataSource> beaconDataSourceProvider,
      Provider<AppDispatchers> dispatcherProvider) {
    return new BeaconRepository_Factory(beaconDataSourceProvider, dispatcherProvider);
  }

  public static BeaconRepository newInstance(BeaconDataSource beaconDataSource,
      AppDispatchers dispatcherProvider) {
    return new BeaconRepository(beaconDataSource, dispatcherProvider);
  }
}
