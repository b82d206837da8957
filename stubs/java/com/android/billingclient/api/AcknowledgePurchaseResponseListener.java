/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener
{
    void onAcknowledgePurchaseResponse(BillingResult aResult);
}
