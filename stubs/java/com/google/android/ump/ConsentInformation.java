/* Stand-in for the User Messaging Platform (not served): see UserMessagingPlatform. */
package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

public final class ConsentInformation
{
    public static final class ConsentStatus
    {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError aError);
    }

    int iStatus = ConsentStatus.UNKNOWN;
    private boolean iFailNextUpdate;

    ConsentInformation()
    {
    }

    /** For tests only: the next update fails, as with no network. */
    public void failNextUpdateForTest()
    {
        iFailNextUpdate = true;
    }

    /** For tests only: no consent asked yet. */
    public void resetForTest()
    {
        iStatus = ConsentStatus.UNKNOWN;
        iFailNextUpdate = false;
    }

    public void requestConsentInfoUpdate(Activity aActivity, ConsentRequestParameters aParams,
            final OnConsentInfoUpdateSuccessListener aSuccess, final OnConsentInfoUpdateFailureListener aFailure)
    {
        if (iFailNextUpdate)
        {
            iFailNextUpdate = false;
            AdView.postToMain(() -> aFailure.onConsentInfoUpdateFailure(new FormError(2, "No network")));
            return;
        }
        // The real SDK asks its server and may answer NOT_REQUIRED; this stub marks consent
        // REQUIRED until a shown form is dismissed.
        if (iStatus != ConsentStatus.OBTAINED)
            iStatus = ConsentStatus.REQUIRED;
        AdView.postToMain(aSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus()
    {
        return iStatus;
    }

    public boolean isConsentFormAvailable()
    {
        return iStatus != ConsentStatus.UNKNOWN;
    }
}
