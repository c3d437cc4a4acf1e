/*
 * Network benefit store adding no operations; Dagger injects the ServiceGenerator annotated
 * @ConnSecuritySpe, which CloudStore keeps for subclasses.
 */
package com.obbero.base.base.data.datasource.benefit;

import com.obbero.base.base.data.datasource.CloudStore;
import com.obbero.core.annotations.ConnSecuritySpe;
import com.obbero.core.net.ServiceGenerator;

import javax.inject.Inject;

public class CloudBenefitDataStore extends CloudStore implements BenefitDataStore {

    @Inject
    public CloudBenefitDataStore(@ConnSecuritySpe("http://192.168.1.249:8083") ServiceGenerator serviceGenerator) {
        super(serviceGenerator);
    }
}
