/*
 * Stand-in for the User Messaging Platform consent SDK, which no registry serves. The consent
 * information update succeeds (unless a test's own call makes the next one fail); consent stays
 * REQUIRED, with a form available, until the form is shown and dismissed, then it is OBTAINED.
 * Callbacks run on the main looper.
 */
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public final class UserMessagingPlatform
{
    public interface OnConsentFormLoadSuccessListener
    {
        void onConsentFormLoadSuccess(ConsentForm aForm);
    }

    public interface OnConsentFormLoadFailureListener
    {
        void onConsentFormLoadFailure(FormError aError);
    }

    private static final ConsentInformation sConsentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context aContext)
    {
        return sConsentInformation;
    }

    public static void loadConsentForm(Context aContext, final OnConsentFormLoadSuccessListener aSuccess,
            OnConsentFormLoadFailureListener aFailure)
    {
        AdView.postToMain(() -> aSuccess.onConsentFormLoadSuccess(new ConsentForm(sConsentInformation)));
    }
}
