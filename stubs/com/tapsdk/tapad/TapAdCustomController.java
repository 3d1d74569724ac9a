/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

/** What the game allows the ad service to read. */
public interface TapAdCustomController {
    boolean isCanUseLocation();

    TapAdLocation getTapAdLocation();

    String getDevImei();

    boolean alist();

    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();
}
