/*
 * Checks the app's store against a billing client seeded with four products: prices reach the
 * engine under item indexes 0 and 12 to 14, purchases made through store dialog 3 are acknowledged
 * or consumed and then granted as engine commands, pending ones are left alone, and purchases
 * already owned at start-up are handled once prices arrive. Each test builds its own AppHost after
 * setUp has reset the client, and reads the outcome from the Engine log.
 */
package com.bradelia.backgammonvfree;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bradelia.backgammonvfree.StartTest.engineLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
    private AppHost iHost;

    @Before
    public void setUp()
    {
        BillingClient.resetForTest();
        BillingClient.addProduct(BackgammonVFree.IAP_SKU_REMOVEADS, "1.99");
        BillingClient.addProduct(BackgammonVFree.IAP_SKU_250_TICKETZ, "0.99");
        BillingClient.addProduct(BackgammonVFree.IAP_SKU_500_TICKETZ, "1.49");
        BillingClient.addProduct(BackgammonVFree.IAP_SKU_1000_TICKETZ, "2.49");
    }

    private static boolean granted()
    {
        // A grant shows as an Engine command whose number is an item index: 1 for remove ads and
        // 12 to 14 for the ticket packs, as the purchase test pairs them. Any such line means
        // something was granted.
        return engineLog().stream().anyMatch(aLine -> aLine.matches("command (1|12|13|14) .*"));
    }

    @Test
    public void pricesReachTheEngineUnderTheirItemIndex()
    {
        iHost = new AppHost();
        iHost.engineDialog(2, 0);
        List<String> log = engineLog();
        for (String price : Arrays.asList("price item=0 1.99", "price item=12 0.99", "price item=13 1.49", "price item=14 2.49"))
            assertTrue(price, log.contains(price));
    }

    @Test
    public void unpaidStoreCancelsAndGrantsNothing()
    {
        iHost = new AppHost();
        iHost.engineDialog(3, 0);
        iHost.engineDialog(3, 2);
        assertFalse(granted());
        assertTrue(BillingClient.sAcknowledgedTokens.isEmpty());
    }

    @Test
    public void purchasesAreAcknowledgedOrConsumedAndGranted()
    {
        BillingClient.queuePurchaseForTest(new Purchase(BackgammonVFree.IAP_SKU_REMOVEADS, "ads", Purchase.PurchaseState.PURCHASED));
        BillingClient.queuePurchaseForTest(new Purchase(BackgammonVFree.IAP_SKU_1000_TICKETZ, "t1000", Purchase.PurchaseState.PURCHASED));
        // A pending purchase: no command 13 may follow, and its token is neither acknowledged nor
        // consumed.
        BillingClient.queuePurchaseForTest(new Purchase(BackgammonVFree.IAP_SKU_500_TICKETZ, "t500", Purchase.PurchaseState.PENDING));
        iHost = new AppHost();
        iHost.engineDialog(3, 0);
        iHost.engineDialog(3, 3);
        iHost.engineDialog(3, 2);
        List<String> log = engineLog();
        assertTrue(log.contains("command 1 paused=0 tickets=0 adsremoved=1 rewards=0"));
        // The remove-ads grant has already taken effect when the 1000-ticket grant is logged,
        // hence adsremoved=1 alongside tickets=1000.
        assertTrue(log.contains("command 14 paused=0 tickets=1000 adsremoved=1 rewards=0"));
        assertFalse(log.toString(), log.toString().contains("command 13"));
        assertEquals(Arrays.asList("ads"), BillingClient.sAcknowledgedTokens);
        assertEquals(Arrays.asList("t1000"), BillingClient.sConsumedTokens);
    }

    @Test
    public void outstandingPurchasesAreDeliveredOrConsumedWhenPricesArrive()
    {
        BillingClient.addOwnedPurchaseForTest(new Purchase(BackgammonVFree.IAP_SKU_REMOVEADS, "ads", Purchase.PurchaseState.PURCHASED));
        BillingClient.addOwnedPurchaseForTest(new Purchase(BackgammonVFree.IAP_SKU_250_TICKETZ, "t250", Purchase.PurchaseState.PURCHASED));
        iHost = new AppHost();
        List<String> log = engineLog();
        assertTrue(log.contains("command 1 paused=0 tickets=0 adsremoved=1 rewards=0"));
        // An owned ticket pack is only consumed at start-up: no command 12 is logged, yet its
        // token t250 is consumed.
        assertFalse(log.toString().contains("command 12"));
        assertEquals(Arrays.asList("t250"), BillingClient.sConsumedTokens);
    }
}
