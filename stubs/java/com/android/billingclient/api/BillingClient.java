/*
 * Stand-in for the Play Billing library, which no registry serves. There is no store here: the
 * client connects at once, knows only the products that a test's own call or the Start's "store"
 * command puts in its catalogue, and answers a billing flow USER_CANCELED (unpaid) unless a test's
 * own call queued a purchase of that product; it logs each flow's answer with the tag "Billing".
 * Consumed and acknowledged purchase tokens are recorded and answer OK.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient
{
    public static final class BillingResponseCode
    {
        public static final int USER_CANCELED = 1;
        public static final int OK = 0;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType
    {
        public static final String INAPP = "inapp";
    }

    public static final class Builder
    {
        private PurchasesUpdatedListener iListener;

        public Builder setListener(PurchasesUpdatedListener aListener)
        {
            iListener = aListener;
            return this;
        }

        public Builder enablePendingPurchases()
        {
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(iListener);
        }
    }

    private static final Map<String, String> sCatalogue = new LinkedHashMap<>();
    private static final List<Purchase> sQueuedPurchases = new ArrayList<>();
    private static final List<Purchase> sOwnedPurchases = new ArrayList<>();
    public static final List<String> sConsumedTokens = new ArrayList<>();
    public static final List<String> sAcknowledgedTokens = new ArrayList<>();

    private final PurchasesUpdatedListener iListener;
    private boolean iReady;

    private BillingClient(PurchasesUpdatedListener aListener)
    {
        iListener = aListener;
    }

    public static Builder newBuilder(Context aContext)
    {
        return new Builder();
    }

    /** The store sells aProductId at aPrice (a test's call or the Start's "store" command); nothing is paid. */
    public static void addProduct(String aProductId, String aPrice)
    {
        sCatalogue.put(aProductId, aPrice);
    }

    /** For tests only: the next billing flow for the purchase's product pays with it. */
    public static void queuePurchaseForTest(Purchase aPurchase)
    {
        sQueuedPurchases.add(aPurchase);
    }

    /** For tests only: a purchase made earlier that the store still lists as owned. */
    public static void addOwnedPurchaseForTest(Purchase aPurchase)
    {
        sOwnedPurchases.add(aPurchase);
    }

    /** For tests only: an empty store. */
    public static void resetForTest()
    {
        sCatalogue.clear();
        sQueuedPurchases.clear();
        sOwnedPurchases.clear();
        sConsumedTokens.clear();
        sAcknowledgedTokens.clear();
    }

    public void startConnection(BillingClientStateListener aListener)
    {
        iReady = true;
        aListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection()
    {
        iReady = false;
    }

    public boolean isReady()
    {
        return iReady;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams aParams, ProductDetailsResponseListener aListener)
    {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : aParams.iProducts)
        {
            String price = sCatalogue.get(product.iProductId);
            if (price != null)
                details.add(new ProductDetails(product.iProductId, price));
        }
        aListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams aParams, PurchasesResponseListener aListener)
    {
        aListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(sOwnedPurchases));
    }

    public BillingResult launchBillingFlow(Activity aActivity, BillingFlowParams aParams)
    {
        String productId = aParams.iProductDetails.get(0).getProductId();
        for (Iterator<Purchase> queued = sQueuedPurchases.iterator(); queued.hasNext(); )
        {
            Purchase purchase = queued.next();
            if (purchase.getProducts().get(0).equals(productId))
            {
                queued.remove();
                sOwnedPurchases.add(purchase);
                BillingResult result = new BillingResult(BillingResponseCode.OK);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                Log.i("Billing", "flow " + productId + " OK");
                iListener.onPurchasesUpdated(result, purchases);
                return result;
            }
        }
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
        Log.i("Billing", "flow " + productId + " USER_CANCELED");
        iListener.onPurchasesUpdated(cancelled, null);
        return cancelled;
    }

    public void consumeAsync(ConsumeParams aParams, ConsumeResponseListener aListener)
    {
        sConsumedTokens.add(aParams.iPurchaseToken);
        sOwnedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(aParams.iPurchaseToken));
        aListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), aParams.iPurchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams aParams, AcknowledgePurchaseResponseListener aListener)
    {
        sAcknowledgedTokens.add(aParams.iPurchaseToken);
        for (Purchase purchase : sOwnedPurchases)
            if (purchase.getPurchaseToken().equals(aParams.iPurchaseToken))
                purchase.iAcknowledged = true;
        aListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
