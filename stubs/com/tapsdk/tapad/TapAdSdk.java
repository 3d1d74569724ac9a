/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdSdk {
    /** The stand-in ad service needs no set-up. */
    public static void init(Context context, TapAdConfig config) {
    }
}
