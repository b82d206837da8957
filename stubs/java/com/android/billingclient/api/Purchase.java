/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase
{
    public static final class PurchaseState
    {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String iProductId;
    private final String iPurchaseToken;
    private final int iPurchaseState;
    boolean iAcknowledged;

    /**
     * The library's constructor parses purchase JSON and a signature; this one takes fields
     * directly.
     */
    public Purchase(String aProductId, String aPurchaseToken, int aPurchaseState)
    {
        iProductId = aProductId;
        iPurchaseToken = aPurchaseToken;
        iPurchaseState = aPurchaseState;
    }

    public List<String> getProducts()
    {
        return Collections.singletonList(iProductId);
    }

    public String getPurchaseToken()
    {
        return iPurchaseToken;
    }

    public int getPurchaseState()
    {
        return iPurchaseState;
    }

    public boolean isAcknowledged()
    {
        return iAcknowledged;
    }
}
