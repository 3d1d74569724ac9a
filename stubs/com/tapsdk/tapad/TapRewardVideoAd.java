/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code,
                            String msg);

        void onSkippedVideo();

        void onVideoError();
    }

    private static boolean rewardVerified = true;
    private final AdRequest request;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the ad through at once; the reward check passes unless setRewardVerified chose not. */
    public void showRewardVideoAd(Activity activity) {
        // Never calls onVideoComplete, onAdClick, onSkippedVideo or onVideoError, which the real
        // SDK calls on those events, and ignores activity.
        listener.onAdShow();
        listener.onRewardVerify(rewardVerified, request.getRewardAmount(), request.getRewardName(),
                rewardVerified ? 0 : 1, rewardVerified ? "" : "reward check failed");
        listener.onAdClose();
    }

    /** For tests: whether the reward checks of the ads shown next pass. */
    public static void setRewardVerified(boolean verified) {
        rewardVerified = verified;
    }
}
