/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd
{
    private FullScreenContentCallback iCallback;

    public static void load(Context aContext, String aUnitId, AdRequest aRequest, final InterstitialAdLoadCallback aCallback)
    {
        AdView.postToMain(() -> aCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback aCallback)
    {
        iCallback = aCallback;
    }

    public void show(Activity aActivity)
    {
        final FullScreenContentCallback callback = iCallback;
        // Without a callback nothing happens here, whereas the SDK still shows the advert.
        if (callback == null)
            return;
        AdView.postToMain(() -> { callback.onAdShowedFullScreenContent(); callback.onAdDismissedFullScreenContent(); });
    }
}
