/*
 * Supplies BeaconViewModel instances from a BeaconRepository provider and a FeatureFlagManager
 * provider. get() draws the repository first, then the flag manager, and newInstance passes both
 * straight to the view model constructor.
 */
package com.bratebex.network.features.sport.beacon;

import featureflags.FeatureFlagManager;

import javax.inject.Provider;

public final class BeaconViewModel_Factory implements Provider<BeaconViewModel> {
  /**
   * If a BeaconRepository_Factory is passed here, each view model receives its own newly built
   * repository, because that factory constructs one per get().
   */
  private final Provider<BeaconRepository> beaconsRepositoryProvider;

  private final Provider<FeatureFlagManager> flagManagerProvider;

  public BeaconViewModel_Factory(Provider<BeaconRepository> beaconsRepositoryProvider,
      Provider<FeatureFlagManager> flagManagerProvider) {
    this.beaconsRepositoryProvider = beaconsRepositoryProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public BeaconViewModel get() {
    return newInstance(beaconsRepositoryProvider.get(), flagManagerProvider.get());
  }

  public static BeaconViewModel_Factory create(
      Provider<BeaconRepository> beaconsRepositoryProvider,
      Provider<FeatureFlagManager> flagManagerProvider) {
    return new BeaconViewModel_Factory(beaconsRepositoryProvider, flagManagerProvider);
  }

  public static BeaconViewModel newInstance(BeaconRepository beaconsRepository,
      FeatureFlagManager flagManager) {
    return new BeaconViewModel(beaconsRepository, flagManager);
  }
}
