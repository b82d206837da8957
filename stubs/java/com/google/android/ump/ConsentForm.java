/* Stand-in for the User Messaging Platform (not served): see UserMessagingPlatform. */
package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

public final class ConsentForm
{
    public interface OnConsentFormDismissedListener
    {
        void onConsentFormDismissed(FormError aError);
    }

    private final ConsentInformation iInformation;

    ConsentForm(ConsentInformation aInformation)
    {
        iInformation = aInformation;
    }

    /** The user answers the form at once; consent is then obtained. */
    public void show(Activity aActivity, final OnConsentFormDismissedListener aListener)
    {
        AdView.postToMain(() -> { iInformation.iStatus = ConsentInformation.ConsentStatus.OBTAINED; aListener.onConsentFormDismissed(null); });
    }
}
