/*
 * Dagger module that re-exposes each disk and cloud data store under a StoreSpe qualifier. Each
 * method takes the unqualified store and returns that same object, so repositories can ask for
 * @StoreSpe("disk") or @StoreSpe("cloud") to tell apart the two stores of one feature.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.benefit.CloudBenefitDataStore;
import com.obbero.base.base.data.datasource.benefit.DiskBenefitDataStore;
import com.obbero.base.base.data.datasource.live.CloudLiveDataStore;
import com.obbero.base.base.data.datasource.live.DiskLiveDataStore;
import com.obbero.base.base.data.datasource.mine.CloudMineDataStore;
import com.obbero.base.base.data.datasource.mine.DiskMineDataStore;
import com.obbero.core.annotations.StoreSpe;

import dagger.Provides;

@dagger.Module
public class StoreModule {

    /**
     * The parameter carries no qualifier, so Dagger resolves it from the store's own binding
     * rather than from this method.
     */
    @StoreSpe("disk")
    @Provides
    DiskBenefitDataStore provideBenefitDiskStore(DiskBenefitDataStore diskStore) {
        return diskStore;
    }

    @StoreSpe("cloud")
    @Provides
    CloudBenefitDataStore provideBenefitCloudStore(CloudBenefitDataStore cloudStore) {
        return cloudStore;
    }

    @StoreSpe("disk")
    @Provides
    DiskLiveDataStore provideLiveDiskStore(DiskLiveDataStore diskStore) {
        return diskStore;
    }

    @StoreSpe("cloud")
    @Provides
    CloudLiveDataStore provideLiveCloudStore(CloudLiveDataStore cloudStore) {
        return cloudStore;
    }
    @StoreSpe("disk")
    @Provides
    DiskMineDataStore provideMineDiskStore(DiskMineDataStore diskStore) {
        return diskStore;
    }

    @StoreSpe("cloud")
    @Provides
    CloudMineDataStore provideMineCloudStore(CloudMineDataStore cloudStore) {
        return cloudStore;
    }
}
