/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
    public void onAdDismissedFullScreenContent()
    {
    }

    public void onAdFailedToShowFullScreenContent(AdError aError)
    {
    }

    public void onAdShowedFullScreenContent()
    {
    }
}
