/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

public class TapAdLocation {
    public TapAdLocation(double longitude, double latitude, double accuracy) {
    }
}
