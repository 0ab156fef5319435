/*
 * Builds SportLivePlayerRepositoryImpl instances from a StreamService provider and a provider of a
 * Mapper from GetStreamResponse to PlaybackLinks. Unlike the javax.inject factories, it implements
 * the Provider type from di.provider and overrides its get(). get() pulls the service, then the
 * mapper, and passes both to newInstance, which calls the repository constructor.
 */
package com.bratebex.network.features.sport;

import app.function.Mapper;

import di.provider.Provider;

public final class SportLivePlayerRepositoryImpl_Factory implements Provider<SportLivePlayerRepositoryImpl> {
  private final Provider<StreamService> sportLivePlayerServiceProvider;

  /**
   * The generic type must match the repository constructor parameter exactly: a Mapper taking
   * GetStreamResponse and producing PlaybackLinks.
   */
  private final Provider<Mapper<GetStreamResponse, PlaybackLinks>> mapperProvider;

  public SportLivePlayerRepositoryImpl_Factory(
      Provider<StreamService> sportLivePlayerServiceProvider,
      Provider<Mapper<GetStreamResponse, PlaybackLinks>> mapperProvider) {
    this.sportLivePlayerServiceProvider = sportLivePlayerServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SportLivePlayerRepositoryImpl get() {
    return newInstance(sportLivePlayerServiceProvider.get(), mapperProvider.get());
  }

  public static SportLivePlayerRepositoryImpl_Factory create(
      Provider<StreamService> sportLivePlayerServiceProvider,
      Provider<Mapper<GetStreamResponse, PlaybackLinks>> mapperProvider) {
    return new SportLivePlayerRepositoryImpl_Factory(sportLivePlayerServiceProvider, mapperProvider);
  }

  public static SportLivePlayerRepositoryImpl newInstance(StreamService sportLivePlayerService,
      Mapper<GetStreamResponse, PlaybackLinks> mapper) {
    return new SportLivePlayerRepositoryImpl(sportLivePlayerService, mapper);
  }
}
