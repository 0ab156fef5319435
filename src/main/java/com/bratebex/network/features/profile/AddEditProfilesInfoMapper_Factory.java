/*
 * Supplies AddEditProfilesInfoMapper objects that need no dependencies. create() returns one
 * shared factory from InstanceHolder, while each get() still constructs a new mapper.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class AddEditProfilesInfoMapper_Factory implements Provider {
  @Override
  public AddEditProfilesInfoMapper get() {
    return newInstance();
  }

  public static AddEditProfilesInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddEditProfilesInfoMapper newInstance() {
    return new AddEditProfilesInfoMapper();
  }

  /**
   * The nested holder delays building the shared factory until INSTANCE is first read.
   */
  public static final class InstanceHolder {
    static final AddEditProfilesInfoMapper_Factory INSTANCE = new AddEditProfilesInfoMapper_Factory();

    private InstanceHolder() {}
  }
}
