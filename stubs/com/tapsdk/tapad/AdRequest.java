/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

/** One rewarded-ad slot, with the reward it grants. */
public class AdRequest {
    private long spaceId;
    private String rewardName;
    private int rewardAmount;
    private String extra1;
    private String userId;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder withSpaceId(long spaceId) {
            request.spaceId = spaceId;
            return this;
        }

        public Builder withRewardName(String rewardName) {
            request.rewardName = rewardName;
            return this;
        }

        public Builder withRewardAmount(int rewardAmount) {
            request.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withExtra1(String extra1) {
            request.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            request.userId = userId;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
