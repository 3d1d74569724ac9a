/*
 * Stand-in for the TapTap SDK, which no registry here serves and which fronts TapTap's sign-in
 * and anti-addiction services: only the members xstaptap calls.
 */
package com.taptap.sdk.core;

/** The stand-in services read no option. */
public class TapTapSdkOptions {
    public TapTapSdkOptions(String clientId, String clientToken, int region) {
    }

    public void setEnableLog(boolean enableLog) {
    }
}
