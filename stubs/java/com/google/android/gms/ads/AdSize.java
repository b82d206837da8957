/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize
{
    private final int iWidth;
    private final int iHeight;

    private AdSize(int aWidth, int aHeight)
    {
        iWidth = aWidth;
        iHeight = aHeight;
    }

    /** The plain banner height, 50 dp, at the width asked. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context aContext, int aWidth)
    {
        return new AdSize(aWidth, 50);
    }

    public int getWidthInPixels(Context aContext)
    {
        return (int)(iWidth * aContext.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context aContext)
    {
        return (int)(iHeight * aContext.getResources().getDisplayMetrics().density);
    }
}
