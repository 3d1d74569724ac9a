/*
 * Stand-in for the TapTap SDK, which no registry here serves and which fronts TapTap's sign-in
 * and anti-addiction services: only the members xstaptap calls.
 */
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.UUID;

public class TapTapLogin {
    private static TapTapAccount currentAccount;

    /** Signs in a stand-in account with newly made ids; it stays signed in until logout. */
    public static void loginWithScopes(Activity activity, String[] scopes,
                                       TapTapCallback<TapTapAccount> callback) {
        // Ignores scopes and activity and never calls onFail or onCancel, unlike the real sign-in.
        currentAccount = new TapTapAccount(UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), UUID.randomUUID().toString());
        callback.onSuccess(currentAccount);
    }

    /** The signed-in account, or null. */
    public static TapTapAccount getCurrentTapAccount() {
        return currentAccount;
    }

    public static void logout() {
        currentAccount = null;
    }
}
