/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams
{
    public static final class ProductDetailsParams
    {
        final ProductDetails iProductDetails;

        private ProductDetailsParams(ProductDetails aProductDetails)
        {
            iProductDetails = aProductDetails;
        }

        public static Builder newBuilder()
        {
            return new Builder();
        }

        public static final class Builder
        {
            private ProductDetails iProductDetails;

            public Builder setProductDetails(ProductDetails aProductDetails)
            {
                iProductDetails = aProductDetails;
                return this;
            }

            /**
             * A null ProductDetails builds here; the library's build throws.
             */
            public ProductDetailsParams build()
            {
                return new ProductDetailsParams(iProductDetails);
            }
        }
    }

    public static final class Builder
    {
        private List<ProductDetailsParams> iParams;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> aParams)
        {
            iParams = aParams;
            return this;
        }

        /**
         * A null or empty list builds here, unlike the library, whose build throws.
         */
        public BillingFlowParams build()
        {
            return new BillingFlowParams(iParams);
        }
    }

    final List<ProductDetails> iProductDetails = new java.util.ArrayList<>();

    private BillingFlowParams(List<ProductDetailsParams> aParams)
    {
        for (ProductDetailsParams params : aParams)
            iProductDetails.add(params.iProductDetails);
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }
}
