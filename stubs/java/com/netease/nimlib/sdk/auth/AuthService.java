// Stand-in for the NetEase IM SDK (nimlib): IM login. The in-process chat service has no account
// store of its own (accounts and tokens come from the app's server), so any login with an account
// and a token succeeds and makes that account the one that enters rooms and sends messages.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;

public class AuthService {
    private static volatile String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(302);
        }
        account = info.getAccount();
        return LocalFuture.succeeded(info);
    }

    /** The logged-in account, or null (used by the other parts of this stand-in). */
    public static String loggedInAccount() {
        return account;
    }
}
