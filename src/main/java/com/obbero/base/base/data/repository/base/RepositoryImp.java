/*
 * Base that holds a disk store and a cloud store of the same type T, each chosen by its StoreSpe
 * qualifier.
 */
package com.obbero.base.base.data.repository.base;

import com.obbero.core.annotations.StoreSpe;

public abstract class RepositoryImp<T> {

    protected T diskStore;
    protected T cloudStore;

    public RepositoryImp(@StoreSpe("disk") T diskStore, @StoreSpe("cloud") T cloudStore) {
        this.diskStore = diskStore;
        this.cloudStore = cloudStore;
    }
}
