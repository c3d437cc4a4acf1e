/*
 * Base for network data stores; holds the ServiceGenerator that subclasses build API services
 * from.
 */
package com.obbero.base.base.data.datasource;

import com.obbero.core.net.ServiceGenerator;

public class CloudStore {

    protected ServiceGenerator serviceGenerator;

    public CloudStore(ServiceGenerator serviceGenerator) {
        this.serviceGenerator = serviceGenerator;
    }
}
