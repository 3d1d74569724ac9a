/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

/** The stand-in ad service reads no setting. */
public class TapAdConfig {
    public static class Builder {
        public Builder withMediaId(long mediaId) {
            return this;
        }

        public Builder withMediaName(String mediaName) {
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            return this;
        }

        public Builder withTapClientId(String clientId) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder withGameChannel(String channel) {
            return this;
        }

        public Builder shakeEnabled(boolean enabled) {
            return this;
        }

        public Builder withCustomController(TapAdCustomController controller) {
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig();
        }
    }
}
