/*
 * Supplies EvbeViaHelper instances by holding five providers and, on each get(), drawing one value
 * from each and passing them to newInstance, which calls the helper constructor. create() is the
 * static entry point that wraps a set of providers in a new factory. Callers that already hold the
 * dependencies use newInstance and skip the providers. The factory keeps no state beyond the five
 * final provider references set once in the constructor.
 */
package com.bratebex.network.features.evbevia;

import com.bratebex.network.features.evbevia.db.GetStoredTechNotificationsUseCase;

import dispatchers.AppDispatchers;

import javax.inject.Provider;

public final class EvbeViaHelper_Factory implements Provider<EvbeViaHelper> {
  private final Provider<GetTechNotificationsUseCase> getTechNotificationsUseCaseProvider;

  private final Provider<GetStoredTechNotificationsUseCase> getStoredTechNotificationsUseCaseProvider;

  private final Provider<FilterTechNotificationsUseCase> filterTechNotificationsUseCaseProvider;

  /**
   * Yields an AppDispatchers value for the helper's fourth constructor slot; in newInstance the
   * same name labels that AppDispatchers value itself, not a provider.
   */
  private final Provider<AppDispatchers> coroutineDispatcherProvider;

  private final Provider<TechNoticeMapper> techNoticeMapperProvider;

  public EvbeViaHelper_Factory(
      Provider<GetTechNotificationsUseCase> getTechNotificationsUseCaseProvider,
      Provider<GetStoredTechNotificationsUseCase> getStoredTechNotificationsUseCaseProvider,
      Provider<FilterTechNotificationsUseCase> filterTechNotificationsUseCaseProvider,
      Provider<AppDispatchers> coroutineDispatcherProvider,
      Provider<TechNoticeMapper> techNoticeMapperProvider) {
    // Each field is assigned once here and never reassigned. No null check is made, so a null
    // provider fails with a NullPointerException only when get() calls it.
    this.getTechNotificationsUseCaseProvider = getTechNotificationsUseCaseProvider;
    this.getStoredTechNotificationsUseCaseProvider = getStoredTechNotificationsUseCaseProvider;
    this.filterTechNotificationsUseCaseProvider = filterTechNotificationsUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.techNoticeMapperProvider = techNoticeMapperProvider;
  }

  @Override
  public EvbeViaHelper get() {
    // Java evaluates arguments left to right, so the providers are queried in field order: remote
    // use case, stored use case, filter use case, dispatchers, mapper. If one throws, later ones
    // are not queried and no helper is built.
    return newInstance(getTechNotificationsUseCaseProvider.get(), getStoredTechNotificationsUseCaseProvider.get(), filterTechNotificationsUseCaseProvider.get(), coroutineDispatcherProvider.get(), techNoticeMapperProvider.get());
  }

  public static EvbeViaHelper_Factory create(
      Provider<GetTechNotificationsUseCase> getTechNotificationsUseCaseProvider,
      Provider<GetStoredTechNotificationsUseCase> getStoredTechNotificationsUseCaseProvider,
      Provider<FilterTechNotificationsUseCase> filterTechNotificationsUseCaseProvider,
      Provider<AppDispatchers> coroutineDispatcherProvider,
      Provider<TechNoticeMapper> techNoticeMapperProvider) {
    return new EvbeViaHelper_Factory(getTechNotificationsUseCaseProvider, getStoredTechNotificationsUseCaseProvider, filterTechNotificationsUseCaseProvider, coroutineDispatcherProvider, techNoticeMapperProvider);
  }

  /**
   * Builds a helper from ready instances with no providers involved. The argument order must track
   * the EvbeViaHelper constructor.
   */
  public static EvbeViaHelper newInstance(
      GetTechNotificationsUseCase getTechNotificationsUseCase,
      GetStoredTechNotificationsUseCase getStoredTechNotificationsUseCase,
      FilterTechNotificationsUseCase filterTechNotificationsUseCase,
      AppDispatchers coroutineDispatcherProvider, TechNoticeMapper techNoticeMapper) {
    return new EvbeViaHelper(getTechNotificationsUseCase, getStoredTechNotificationsUseCase, filterTechNotificationsUseCase, coroutineDispatcherProvider, techNoticeMapper);
  }
}
