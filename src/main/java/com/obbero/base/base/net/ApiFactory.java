/*
 * Static helpers that each produce an implementation of one API interface by passing that
 * interface's class to the given ServiceGenerator's createService. Nothing is cached here, so
 * every call asks the generator again.
 */
package com.obbero.base.base.net;

import com.obbero.core.net.ServiceGenerator;

public class ApiFactory {
    public static LiveApi getLiveRestApi(ServiceGenerator serviceGenerator) {
        return serviceGenerator.createService(LiveApi.class);
    }
    public static BenefitApi getBenefitApi(ServiceGenerator serviceGenerator) {
        return serviceGenerator.createService(BenefitApi.class);
    }
    public static MineApi getMineApi(ServiceGenerator serviceGenerator) {
        return serviceGenerator.createService(MineApi.class);
    }
}
