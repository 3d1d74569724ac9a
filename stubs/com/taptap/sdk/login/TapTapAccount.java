/*
 * Stand-in for the TapTap SDK, which no registry here serves and which fronts TapTap's sign-in
 * and anti-addiction services: only the members xstaptap calls.
 */
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String unionId;
    private final String openId;
    private final String accessToken;

    TapTapAccount(String unionId, String openId, String accessToken) {
        this.unionId = unionId;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
