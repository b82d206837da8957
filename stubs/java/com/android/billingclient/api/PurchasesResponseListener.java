/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener
{
    void onQueryPurchasesResponse(BillingResult aResult, List<Purchase> aPurchases);
}
