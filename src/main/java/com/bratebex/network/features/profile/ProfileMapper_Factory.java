/*
 * Supplies ProfileMapper objects that have no dependencies. create() reuses the one factory in
 * InstanceHolder, while get() builds a new mapper on every call.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class ProfileMapper_Factory implements Provider {
  @Override
  public ProfileMapper get() {
    return newInstance();
  }

  public static ProfileMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileMapper newInstance() {
    return new ProfileMapper();
  }

  public static final class InstanceHolder {
    static final ProfileMapper_Factory INSTANCE = new ProfileMapper_Factory();

    private InstanceHolder() {}
  }
}
