/*
 * Stand-in for the TapTap SDK, which no registry here serves and which fronts TapTap's sign-in
 * and anti-addiction services: only the members xstaptap calls.
 */
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compilance.option.TapTapComplianceOptions;

public class TapTapSdk {
    /** The stand-in services need no set-up. */
    public static void init(Context context, TapTapSdkOptions options,
                            TapTapComplianceOptions complianceOptions) {
    }
}
