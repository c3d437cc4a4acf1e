/*
 * Enum singleton Factory whose get builds a new DiskMineDataStore on each call; create returns
 * INSTANCE.
 */
package com.obbero.base.base.data.datasource.mine;

import dagger.internal.Factory;

public enum DiskMineDataStore_Factory implements Factory<DiskMineDataStore> {
	INSTANCE;

	public DiskMineDataStore get() {
		return new DiskMineDataStore();
	}

	public static Factory<DiskMineDataStore> create() {
		return INSTANCE;
	}
}
