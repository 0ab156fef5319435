/*
 * Builds EvbeViaPoller objects from an EvbeViaHelper provider and an AppDispatchers provider,
 * asking each for a value inside get() and handing both to newInstance, which calls the poller
 * constructor.
 */
package com.bratebex.network.features.evbevia;

import dispatchers.AppDispatchers;

import javax.inject.Provider;

/**
 * Every get() yields a separate poller. Two pollers share only what their providers hand back,
 * such as one scoped EvbeViaHelper instance.
 */
public final class EvbeViaPoller_Factory implements Provider<EvbeViaPoller> {
  private final Provider<EvbeViaHelper> evbeViaHelperProvider;

  private final Provider<AppDispatchers> dispatcherProvider;

  public EvbeViaPoller_Factory(Provider<EvbeViaHelper> evbeViaHelperProvider,
      Provider<AppDispatchers> dispatcherProvider) {
    this.evbeViaHelperProvider = evbeViaHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EvbeViaPoller get() {
    // The helper provider is queried before the dispatcher provider, so an exception from the
    // helper provider stops construction before any dispatchers are requested.
    return newInstance(evbeViaHelperProvider.get(), dispatcherProvider.get());
  }

  public static EvbeViaPoller_Factory create(
      Provider<EvbeViaHelper> evbeViaHelperProvider,
      Provider<AppDispatchers> dispatcherProvider) {
    return new EvbeViaPoller_Factory(evbeViaHelperProvider, dispatcherProvider);
  }

  public static EvbeViaPoller newInstance(EvbeViaHelper evbeViaHelper,
      AppDispatchers dispatcherProvider) {
    return new EvbeViaPoller(evbeViaHelper, dispatcherProvider);
  }
}
