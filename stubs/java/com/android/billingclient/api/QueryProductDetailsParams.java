/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams
{
    public static final class Product
    {
        final String iProductId;

        private Product(String aProductId)
        {
            iProductId = aProductId;
        }

        public static Builder newBuilder()
        {
            return new Builder();
        }

        public static final class Builder
        {
            private String iProductId;

            public Builder setProductId(String aProductId)
            {
                iProductId = aProductId;
                return this;
            }

            /**
             * The type is ignored here, unlike the library.
             */
            public Builder setProductType(String aProductType)
            {
                return this;
            }

            /**
             * Unlike the library, build here accepts a missing id or type.
             */
            public Product build()
            {
                return new Product(iProductId);
            }
        }
    }

    public static final class Builder
    {
        private List<Product> iProducts;

        public Builder setProductList(List<Product> aProducts)
        {
            iProducts = aProducts;
            return this;
        }

        public QueryProductDetailsParams build()
        {
            return new QueryProductDetailsParams(iProducts);
        }
    }

    final List<Product> iProducts;

    private QueryProductDetailsParams(List<Product> aProducts)
    {
        iProducts = aProducts;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }
}
