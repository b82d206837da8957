/*
 * Robolectric tests of consent, banners and interstitial or rewarded adverts. Each test asks the
 * host to show numbered engine dialogs, then checks the AdView count in the view tree, the engine
 * log lines and the intents started. setUp resets sign-in and consent, and each test builds its
 * own AppHost, either directly or through consentGiven. tcString builds stored consent strings of
 * a chosen age for the start-up out-of-date check.
 */
package com.bradelia.backgammonvfree;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.bradelia.backgammonvfree.StartTest.engineLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertsTest
{
    /**
     * This is the shared-preferences key that holds the consent string checked at start.
     */
    private static final String KTcfKey = "IABTCF_TCString";
    private AppHost iHost;

    @Before
    public void setUp()
    {
        // Both resets run before every test, so no test sees a sign-in or consent left by another.
        GoogleSignIn.signOutForTest();
        UserMessagingPlatform.getConsentInformation(null).resetForTest();
    }

    /**
     * This is a depth-first walk: an AdView counts as one and its own children are not searched.
     */
    static int banners(View aView)
    {
        if (aView instanceof AdView)
            return 1;
        int count = 0;
        if (aView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)aView).getChildCount(); i++)
                count += banners(((ViewGroup)aView).getChildAt(i));
        return count;
    }

    /** The data, or else the action, of each intent started since the last call, newest first. */
    static List<String> startedIntents(AppHost aHost)
    {
        List<String> started = new java.util.ArrayList<>();
        Intent intent;
        // Each intent is removed as it is read, so the next call sees only newer ones;
        // PlayServicesTest.signIn relies on this to drop the sign-in intents.
        while ((intent = shadowOf(aHost.iActivity).getNextStartedActivity()) != null)
            started.add(intent.getData() != null ? intent.getDataString() : intent.getAction());
        return started;
    }

    private int banners()
    {
        return banners(iHost.iActivity.findViewById(android.R.id.content));
    }

    private void consentGiven()
    {
        iHost = new AppHost();
        // Dialog 11 with -1 is the privacy step; it leaves consent given and a banner shown before
        // the test's own step.
        iHost.engineDialog(11, -1);
    }

    /** A TC string whose creation time, base64 in deciseconds at chars 1..6, is aDaysAgo old. */
    private static String tcString(long aDaysAgo)
    {
        String set = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        // A day is 86,400,000 ms, so aDaysAgo 400 subtracts 34,560,000,000 ms before the division
        // by 100.
        long deciseconds = (System.currentTimeMillis() - aDaysAgo * 86400000L) / 100;
        StringBuilder created = new StringBuilder();
        // Each base-64 digit is taken least significant first and inserted at the front, so the
        // result reads most significant first. Six digits hold up to 64^6 = 68,719,476,736
        // deciseconds.
        for (int i = 0; i < 6; i++, deciseconds /= 64)
            created.insert(0, set.charAt((int)(deciseconds % 64)));
        return "C" + created + "AAAAAAAA";
    }

    @Test
    public void privacyDialogSignsInAsksConsentStartsAdvertsAndOpensThePolicy()
    {
        iHost = new AppHost();
        assertEquals(0, banners());
        // With 0 the privacy dialog also opens the policy page, which is the second intent
        // started.
        iHost.engineDialog(11, 0);
        assertEquals(1, banners());
        assertTrue(engineLog().contains("adverts available interstitial=1 rewarded=0"));
        assertEquals("[com.google.android.gms.auth.GOOGLE_SIGN_IN, http://www.boardgamestudio.example/about-1/privacy-policy]", startedIntents(iHost).toString());
    }

    @Test
    public void failedConsentUpdateSchedulesARetryThatEnablesAdverts() throws Exception
    {
        iHost = new AppHost();
        // The failed update leaves adverts off, so there is no banner and iAdsEnabled stays 0
        // until the retry.
        UserMessagingPlatform.getConsentInformation(null).failNextUpdateForTest();
        iHost.engineDialog(11, -1);
        assertEquals(0, banners());
        assertEquals(0, BackgammonVFree.iAdsEnabled);
        ((Timer)Start.field(iHost.iActivity, "iConsentFormRefreshTimer")).cancel();
        ((TimerTask)Start.field(iHost.iActivity, "iConsentFormTimerTask")).run();
        // Cancelling the timer and running its task by hand makes the retry happen now instead of
        // after a delay. idle lets the work it posts to the main looper finish before banners are
        // counted.
        iHost.idle();
        assertEquals(1, banners());
    }

    @Test
    public void consentDialogShowsTheFormAgainAndRestartsAdverts()
    {
        consentGiven();
        ShadowLog.clear();
        // Dialog 12 first reports no adverts, then reports the interstitial again as the last log
        // line once the form has been shown.
        iHost.engineDialog(12, 0);
        List<String> log = engineLog();
        assertTrue(log.contains("adverts available interstitial=0 rewarded=0"));
        assertTrue(log.get(log.size() - 1).equals("adverts available interstitial=1 rewarded=0"));
        assertEquals(1, banners());
    }

    @Test
    public void bannerIsRemovedByTheRemoveAdvertsDialog()
    {
        consentGiven();
        // Dialog 7 removes the banner and reports both advert kinds unavailable.
        iHost.engineDialog(7, 0);
        assertEquals(0, banners());
        assertTrue(engineLog().contains("adverts available interstitial=0 rewarded=0"));
    }

    @Test
    public void appStartedWithAdvertsRemovedTakesThemOff()
    {
        consentGiven();
        iHost.engineDialog(4, 1);
        assertEquals(0, banners());
    }

    @Test
    public void interstitialShownAndAnotherFetched()
    {
        consentGiven();
        ShadowLog.clear();
        // Showing a plain interstitial reports none available, then fetches another; no reward
        // command 8 may appear.
        iHost.engineDialog(6, 0);
        List<String> log = engineLog();
        assertEquals("adverts available interstitial=0 rewarded=0", log.get(0));
        assertEquals("adverts available interstitial=1 rewarded=0", log.get(log.size() - 1));
        assertFalse(log.toString().contains("command 8"));
    }

    @Test
    public void rewardReachesTheEngineAtOnceOrAfterResume()
    {
        consentGiven();
        // With 1 the advert is rewarded. While the app runs, command 8 reaches the engine at once.
        // While paused, only iClaimRewardRequired is set, and the reward arrives on resume, taking
        // the count to 2.
        iHost.engineDialog(6, 1);
        assertTrue(engineLog().toString(), engineLog().contains("command 8 paused=0 tickets=0 adsremoved=0 rewards=1"));
        iHost.iController.pause();
        iHost.engineDialog(6, 1);
        assertEquals(1, iHost.iView.iRenderer.iClaimRewardRequired);
        assertFalse(engineLog().toString().contains("rewards=2"));
        iHost.iController.resume();
        iHost.idle();
        assertTrue(engineLog().contains("command 8 paused=0 tickets=0 adsremoved=0 rewards=2"));
    }

    @Test
    public void storedConsentOlderThanAYearIsDeletedAtStart()
    {
        // The 400-day string is stored before the host is built so that start-up deletes it. The
        // 30-day string then survives a direct call to deletePrefsIfOutOfDate.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(KTcfKey, tcString(400)).commit();
        iHost = new AppHost();
        assertNull(PreferenceManager.getDefaultSharedPreferences(iHost.iActivity).getString(KTcfKey, null));
        String recent = tcString(30);
        PreferenceManager.getDefaultSharedPreferences(iHost.iActivity).edit().putString(KTcfKey, recent).commit();
        iHost.iActivity.deletePrefsIfOutOfDate();
        assertEquals(recent, PreferenceManager.getDefaultSharedPreferences(iHost.iActivity).getString(KTcfKey, null));
    }
}
