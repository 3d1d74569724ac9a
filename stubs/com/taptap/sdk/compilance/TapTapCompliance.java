/*
 * Stand-in for the TapTap SDK, which no registry here serves and which fronts TapTap's sign-in
 * and anti-addiction services: only the members xstaptap calls.
 */
package com.taptap.sdk.compilance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TapTapCompliance {
    private static TapTapComplianceCallback callback;
    private static int resultCode = 500;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    /**
     * Checks userId: the result code reaches the callback registered by then, later on the main
     * thread. The code is 500 (no limits) unless setResultCode chose another.
     */
    public static void startup(Activity activity, String userId) {
        // Ignores activity and userId; the real SDK checks that user, so its result code can
        // differ per user.
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplianceResult(code, Collections.<String, Object>emptyMap());
                }
            }
        });
    }

    /** For tests: the result code that the following checks give. */
    public static void setResultCode(int code) {
        resultCode = code;
    }
}
