/*
 * Injects a WalletDetailedActivity by calling its getContentViewId method after rejecting a null
 * instance with a NullPointerException. create returns a new injector, and injectGetContentViewId
 * makes the same call directly.
 */
package com.obbero.mine.fragment.ui;

import dagger.MembersInjector;

public final class WalletDetailedActivity_MembersInjector implements MembersInjector<WalletDetailedActivity> {

    public static MembersInjector<WalletDetailedActivity> create() {
        return new WalletDetailedActivity_MembersInjector();
    }

    @Override
    public void injectMembers(WalletDetailedActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.getContentViewId();
        }

    }

    public static void injectGetContentViewId(WalletDetailedActivity instance) {
        instance.getContentViewId();
    }

}
