/*
 * Supplies ProfilesInfoMapper objects that have no dependencies. create() reuses the one factory
 * in InstanceHolder, while get() builds a new mapper on every call.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class ProfilesInfoMapper_Factory implements Provider {
  @Override
  public ProfilesInfoMapper get() {
    return newInstance();
  }

  public static ProfilesInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfilesInfoMapper newInstance() {
    return new ProfilesInfoMapper();
  }

  public static final class InstanceHolder {
    static final ProfilesInfoMapper_Factory INSTANCE = new ProfilesInfoMapper_Factory();

    private InstanceHolder() {}
  }
}
