/* Stand-in for the Play Billing library (not served): see BillingClient. */
package com.android.billingclient.api;

public final class ProductDetails
{
    public static final class OneTimePurchaseOfferDetails
    {
        private final String iFormattedPrice;

        OneTimePurchaseOfferDetails(String aFormattedPrice)
        {
            iFormattedPrice = aFormattedPrice;
        }

        public String getFormattedPrice()
        {
            return iFormattedPrice;
        }
    }

    private final String iProductId;
    private final OneTimePurchaseOfferDetails iOffer;

    ProductDetails(String aProductId, String aFormattedPrice)
    {
        iProductId = aProductId;
        iOffer = new OneTimePurchaseOfferDetails(aFormattedPrice);
    }

    public String getProductId()
    {
        return iProductId;
    }

    /**
     * Never null here; the library gives null for a product without a one-time offer.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails()
    {
        return iOffer;
    }
}
