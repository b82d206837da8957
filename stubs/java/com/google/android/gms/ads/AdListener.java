/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClicked()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(LoadAdError aError)
    {
    }

    public void onAdImpression()
    {
    }

    public void onAdLoaded()
    {
    }

    public void onAdOpened()
    {
    }
}
