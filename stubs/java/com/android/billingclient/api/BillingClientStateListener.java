/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public interface BillingClientStateListener
{
    void onBillingSetupFinished(BillingResult aResult);

    void onBillingServiceDisconnected();
}
