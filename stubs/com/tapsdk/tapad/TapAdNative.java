/*
 * Stand-in for the TapAd SDK, which no registry here serves and which fronts TapTap's ad
 * service: only the members xstaptap calls.
 */
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;

public class TapAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached(TapRewardVideoAd ad);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);
    }

    /** Hands the ad for request to listener.onRewardVideoAdLoad, later on the main thread. */
    public void loadRewardVideoAd(final AdRequest request, final RewardVideoAdListener listener) {
        // Never calls onError or onRewardVideoCached, unlike the TapAd SDK's network load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TapRewardVideoAd(request));
            }
        });
    }
}
