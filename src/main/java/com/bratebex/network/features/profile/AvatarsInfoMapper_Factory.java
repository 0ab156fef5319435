/*
 * Produces AvatarsInfoMapper objects that have no dependencies. create() hands back the single
 * factory held in InstanceHolder, and each get() constructs a new mapper through newInstance.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class AvatarsInfoMapper_Factory implements Provider {
  @Override
  public AvatarsInfoMapper get() {
    return newInstance();
  }

  public static AvatarsInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AvatarsInfoMapper newInstance() {
    return new AvatarsInfoMapper();
  }

  public static final class InstanceHolder {
    static final AvatarsInfoMapper_Factory INSTANCE = new AvatarsInfoMapper_Factory();

    private InstanceHolder() {}
  }
}
