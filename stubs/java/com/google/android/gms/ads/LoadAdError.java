/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError
{
    public LoadAdError(int aCode, String aMessage)
    {
        super(aCode, aMessage);
    }
}
