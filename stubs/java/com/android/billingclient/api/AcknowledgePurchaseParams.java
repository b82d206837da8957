/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams
{
    public static final class Builder
    {
        private String iPurchaseToken;

        public Builder setPurchaseToken(String aPurchaseToken)
        {
            iPurchaseToken = aPurchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build()
        {
            // An unset token gives null here; the library's build throws instead.
            return new AcknowledgePurchaseParams(iPurchaseToken);
        }
    }

    final String iPurchaseToken;

    private AcknowledgePurchaseParams(String aPurchaseToken)
    {
        iPurchaseToken = aPurchaseToken;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }
}
