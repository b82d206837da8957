/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback
{
    public void onAdLoaded(RewardedAd aAd)
    {
    }

    public void onAdFailedToLoad(LoadAdError aError)
    {
    }
}
