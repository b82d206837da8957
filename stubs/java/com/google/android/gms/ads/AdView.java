/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves. No advert is fetched: a banner,
 * interstitial or rewarded advert "loads" at once, its callbacks run on the main looper, showing a
 * full-screen advert calls showed and then dismissed, and a rewarded one also calls the reward
 * listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
    private AdListener iListener;

    public AdView(Context aContext)
    {
        super(aContext);
    }

    public void setAdSize(AdSize aSize)
    {
    }

    public void setAdUnitId(String aUnitId)
    {
    }

    public void setAdListener(AdListener aListener)
    {
        iListener = aListener;
    }

    public void loadAd(AdRequest aRequest)
    {
        final AdListener listener = iListener;
        if (listener != null)
            postToMain(listener::onAdLoaded);
    }

    public void destroy()
    {
        iListener = null;
    }

    /** Runs aRunnable on the main looper, as the SDK calls its callbacks. */
    public static void postToMain(Runnable aRunnable)
    {
        new Handler(Looper.getMainLooper()).post(aRunnable);
    }
}
