/*
 * Provides LocalizationCountryDataMapper objects without dependencies. create() returns the single
 * factory kept in InstanceHolder, whereas get() and newInstance() each call the mapper
 * constructor, so sharing the factory never shares a mapper.
 */
package com.bratebex.network.features.localizationcountry.mappers;

import dagger.internal.Provider;

public final class LocalizationCountryDataMapper_Factory implements Provider<LocalizationCountryDataMapper> {
  @Override
  public LocalizationCountryDataMapper get() {
    return newInstance();
  }

  public static LocalizationCountryDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalizationCountryDataMapper newInstance() {
    return new LocalizationCountryDataMapper();
  }

  public static final class InstanceHolder {
    static final LocalizationCountryDataMapper_Factory INSTANCE = new LocalizationCountryDataMapper_Factory();

    private InstanceHolder() {
    }
  }
}
