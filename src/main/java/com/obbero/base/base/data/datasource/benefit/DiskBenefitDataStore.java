/*
 * Local benefit store with no state; injectable without dependencies.
 */
package com.obbero.base.base.data.datasource.benefit;

import javax.inject.Inject;

public class DiskBenefitDataStore implements BenefitDataStore {

    @Inject
    public DiskBenefitDataStore() {
    }
}
