/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public final class QueryPurchasesParams
{
    public static final class Builder
    {
        public Builder setProductType(String aProductType)
        {
            return this;
        }

        public QueryPurchasesParams build()
        {
            return new QueryPurchasesParams();
        }
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }
}
