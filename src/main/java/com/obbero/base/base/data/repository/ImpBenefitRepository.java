/*
 * Supplies the BenefitRepository binding by handing the disk and cloud stores, the errorStatus set
 * and Gson to ExtRepositoryImp. It adds no behaviour of its own beyond that base class.
 */
package com.obbero.base.base.data.repository;

import com.google.gson.Gson;
import com.obbero.base.base.data.datasource.live.CloudLiveDataStore;
import com.obbero.base.base.data.datasource.live.DiskLiveDataStore;
import com.obbero.base.base.data.datasource.live.LiveDataStore;
import com.obbero.base.base.data.repository.base.ExtRepositoryImp;
import com.obbero.core.annotations.StoreSpe;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ImpBenefitRepository extends ExtRepositoryImp<LiveDataStore> implements BenefitRepository {

    @Inject
    public ImpBenefitRepository(@StoreSpe("disk") DiskLiveDataStore diskStore,
                                @StoreSpe("cloud") CloudLiveDataStore cloudStore,
                                @Named("errorStatus") Set<Integer> errorStatus,
                                Gson gson) {
        // The qualifiers choose which bindings arrive here. StoreSpe tells the two stores apart,
        // and the errorStatus name selects the integer set.
        super(diskStore, cloudStore, errorStatus, gson);
    }
}
