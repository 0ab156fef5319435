/*
 * Provides LanguageModelMapper objects with no dependencies: create() hands back one shared
 * factory from InstanceHolder, while get() and newInstance() construct a new mapper each time.
 */
package com.bratebex.network.features.localizationcountry.mappers;

import dagger.internal.Provider;

public final class LanguageModelMapper_Factory implements Provider<LanguageModelMapper> {
  @Override
  public LanguageModelMapper get() {
    return newInstance();
  }

  public static LanguageModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageModelMapper newInstance() {
    return new LanguageModelMapper();
  }

  /**
   * Class loading defers building INSTANCE until the holder is first accessed, as by create().
   */
  public static final class InstanceHolder {
    static final LanguageModelMapper_Factory INSTANCE = new LanguageModelMapper_Factory();

    private InstanceHolder() {
    }
  }
}
