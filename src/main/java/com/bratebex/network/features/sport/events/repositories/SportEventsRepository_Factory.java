/*
 * Assembles SportEventsRepository from two dependencies, a SportEventsDataSource and a
 * DispatcherProvider, each held as its own provider. Neither is resolved until get, which requests
 * both and passes them to newInstance in constructor order. The use case factories in the usecases
 * package take this repository type as their dependency.
 */
package com.bratebex.network.features.sport.events.repositories;

import coroutines.DispatcherProvider;
import com.bratebex.network.features.sport.events.datasources.SportEventsDataSource;

import javax.inject.Provider;

public final class SportEventsRepository_Factory implements Provider {
  private final Provider<SportEventsDataSource> sportEventsDataSourceProvider;

  /**
   * Despite its name, this field is a provider that yields a DispatcherProvider, not a
   * DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SportEventsRepository_Factory(
      Provider<SportEventsDataSource> sportEventsDataSourceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.sportEventsDataSourceProvider = sportEventsDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SportEventsRepository_Factory create(
      Provider<SportEventsDataSource> sportEventsDataSourceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SportEventsRepository_Factory(sportEventsDataSourceProvider, dispatcherProvider);
  }

  public static SportEventsRepository newInstance(SportEventsDataSource sportEventsDataSource,
      DispatcherProvider dispatcherProvider) {
    return new SportEventsRepository(sportEventsDataSource, dispatcherProvider);
  }

  @Override
  public SportEventsRepository get() {
    // Java evaluates arguments left to right, so the data source is resolved before the
    // dispatcher. If the first provider throws, the second is never called.
    return newInstance(sportEventsDataSourceProvider.get(), dispatcherProvider.get());
  }
}
