/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public final class ConsumeParams
{
    public static final class Builder
    {
        private String iPurchaseToken;

        public Builder setPurchaseToken(String aPurchaseToken)
        {
            iPurchaseToken = aPurchaseToken;
            return this;
        }

        /**
         * An unset token gives null here; the library's build throws instead.
         */
        public ConsumeParams build()
        {
            return new ConsumeParams(iPurchaseToken);
        }
    }

    final String iPurchaseToken;

    private ConsumeParams(String aPurchaseToken)
    {
        iPurchaseToken = aPurchaseToken;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }
}
