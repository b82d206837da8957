/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem
{
}
