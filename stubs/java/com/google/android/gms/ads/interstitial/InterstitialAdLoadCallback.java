/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback
{
    public void onAdLoaded(InterstitialAd aAd)
    {
    }

    public void onAdFailedToLoad(LoadAdError aError)
    {
    }
}
