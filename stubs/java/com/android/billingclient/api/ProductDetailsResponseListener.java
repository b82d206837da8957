/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener
{
    void onProductDetailsResponse(BillingResult aResult, List<ProductDetails> aDetails);
}
