/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public final class BillingResult
{
    private final int iResponseCode;

    BillingResult(int aResponseCode)
    {
        iResponseCode = aResponseCode;
    }

    public int getResponseCode()
    {
        return iResponseCode;
    }
}
