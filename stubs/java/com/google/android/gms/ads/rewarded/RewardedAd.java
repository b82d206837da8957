/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd
{
    private FullScreenContentCallback iCallback;

    public static void load(Context aContext, String aUnitId, AdRequest aRequest, final RewardedAdLoadCallback aCallback)
    {
        AdView.postToMain(() -> aCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback aCallback)
    {
        iCallback = aCallback;
    }

    public void show(Activity aActivity, final OnUserEarnedRewardListener aListener)
    {
        final FullScreenContentCallback callback = iCallback;
        AdView.postToMain(() ->
            {
            if (callback != null)
                callback.onAdShowedFullScreenContent();
            // The reward is always granted here; the SDK grants it only when the user earns it.
            aListener.onUserEarnedReward(new RewardItem() { });
            if (callback != null)
                callback.onAdDismissedFullScreenContent();
            });
    }
}
