/*
 * Extends the two-store repository base with the set of HTTP status codes named errorStatus and a
 * Gson instance, both taken through the injected constructor and kept in protected fields for
 * subclasses.
 */
package com.obbero.base.base.data.repository.base;

import com.google.gson.Gson;
import com.obbero.core.annotations.StoreSpe;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ExtRepositoryImp<T> extends RepositoryImp<T> {
    protected Set<Integer> errorStatus;
    protected Gson gson;

    @Inject
    public ExtRepositoryImp(@StoreSpe("disk") T diskStore, @StoreSpe("cloud") T cloudStore,
                            @Named("errorStatus") Set<Integer> errorStatus, Gson gson) {
        super(diskStore, cloudStore);
        this.errorStatus = errorStatus;
        this.gson = gson;
    }
}
