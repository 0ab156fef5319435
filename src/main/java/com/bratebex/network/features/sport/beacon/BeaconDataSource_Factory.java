/*
 * Supplies BeaconDataSource instances from a single BeaconService provider: each get() asks that
 * provider for a service, and newInstance wraps it in a new data source.
 */
package com.bratebex.network.features.sport.beacon;

import javax.inject.Provider;

public final class BeaconDataSource_Factory implements Provider<BeaconDataSource> {
  private final Provider<BeaconService> beaconServiceProvider;

  public BeaconDataSource_Factory(Provider<BeaconService> beaconServiceProvider) {
    this.beaconServiceProvider = beaconServiceProvider;
  }

  @Override
  public BeaconDataSource get() {
    return newInstance(beaconServiceProvider.get());
  }

  public static BeaconDataSource_Factory create(Provider<BeaconService> beaconServiceProvider) {
    return new BeaconDataSource_Factory(beaconServiceProvider);
  }

  /**
   * Lets callers that hold a BeaconService build a data source without any provider.
   */
  public static BeaconDataSource newInstance(BeaconService beaconService) {
    return new BeaconDataSource(beaconService);
  }
}
