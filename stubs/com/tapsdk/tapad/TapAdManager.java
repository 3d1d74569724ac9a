/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    /** The stand-in ads need no permission. */
    public void requestPermissionIfNecessary(Activity activity) {
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative();
    }
}
