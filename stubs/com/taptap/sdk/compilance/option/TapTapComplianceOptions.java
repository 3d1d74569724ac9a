/*
 * Stand-in for the TapTap SDK, which no registry here serves and which fronts TapTap's sign-in
 * and anti-addiction services: only the members xstaptap calls.
 */
package com.taptap.sdk.compilance.option;

/** The stand-in check reads no option. */
public class TapTapComplianceOptions {
    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
