/*
 * Starts the app under Robolectric with one remove-ads price offered by the billing client, then
 * checks start-up through the lines logged under the Engine tag: the engine's init with two files
 * in the app's data directory, texture uploads, eight texture binds and the price passed on as
 * item 0.
 */
package com.bradelia.backgammonvfree;

import com.android.billingclient.api.BillingClient;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Before
    public void setUp()
    {
        BillingClient.resetForTest();
    }

    static List<String> engineLog()
    {
        return ShadowLog.getLogsForTag("Engine").stream().map(aItem -> aItem.msg).collect(Collectors.toList());
    }

    @Test
    public void startInitialisesEngineUploadsTexturesAndFetchesPrices()
    {
        BillingClient.addProduct(BackgammonVFree.IAP_SKU_REMOVEADS, "1.99");
        AppHost host = new AppHost();
        String base = host.iActivity.getFilesDir().getParent() + "/";
        List<String> log = engineLog();
        // The first Engine line must be the init; base is the parent of the files directory plus a
        // slash, so both paths are in the app's data directory, not under files.
        assertTrue(log.toString(), log.get(0).startsWith("init server=" + base + "ZmGameServerZ.bin lobby=" + base + "GameLobby.bin flags=13 "));
        assertTrue(log.contains("bitmap 2 texture=1 size=2048x2048"));
        assertTrue(log.contains("bitmap 104 texture=8 size=1024x1024"));
        assertEquals(8, host.iGlCalls.size());
        assertTrue(log.toString(), log.contains("price item=0 1.99"));
    }
}
