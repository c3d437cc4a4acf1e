/*
 * Gives Dagger one shared factory whose get() builds a new DiskLiveDataStore on each call.
 */
package com.obbero.base.base.data.datasource.live;

import dagger.internal.Factory;

public enum DiskLiveDataStore_Factory implements Factory<DiskLiveDataStore> {
  INSTANCE;

  @Override
  public DiskLiveDataStore get() {
    return new DiskLiveDataStore();
  }

  public static Factory<DiskLiveDataStore> create() {
    return INSTANCE;
  }
}
