/*
 * Connects SportEventsDataSource to its SportEventsService dependency. Construction only keeps the
 * service provider; get resolves a service on each call, and newInstance wraps it in a fresh data
 * source.
 */
package com.bratebex.network.features.sport.events.datasources;

import com.bratebex.network.features.sport.events.apis.SportEventsService;

import javax.inject.Provider;

public final class SportEventsDataSource_Factory implements Provider {
  private final Provider<SportEventsService> sportEventsServiceProvider;

  public SportEventsDataSource_Factory(
      Provider<SportEventsService> sportEventsServiceProvider) {
    this.sportEventsServiceProvider = sportEventsServiceProvider;
  }

  public static SportEventsDataSource_Factory create(
      Provider<SportEventsService> sportEventsServiceProvider) {
    return new SportEventsDataSource_Factory(sportEventsServiceProvider);
  }

  public static SportEventsDataSource newInstance(SportEventsService sportEventsService) {
    return new SportEventsDataSource(sportEventsService);
  }

  @Override
  public SportEventsDataSource get() {
    // Each call yields a distinct data source. Whether the service is shared depends only on what
    // sportEventsServiceProvider returns.
    return newInstance(sportEventsServiceProvider.get());
  }
}
