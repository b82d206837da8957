/*
 * Tests game-services sign-in, leaderboard submission and display, the player-name and find-player
 * dialogs, app rating and store links. setUp signs out, resets consent and clears recorded scores,
 * then builds a fresh host. signIn takes the manual sign-in request that dialog 11 starts and
 * answers it with a result intent, or with a cancel when none is given. The text dialogs are taken
 * as the latest alert dialog and driven by clicking their buttons.
 */
package com.bradelia.backgammonvfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static com.bradelia.backgammonvfree.AdvertsTest.startedIntents;
import static com.bradelia.backgammonvfree.StartTest.engineLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest
{
    private AppHost iHost;

    @Before
    public void setUp()
    {
        GoogleSignIn.signOutForTest();
        UserMessagingPlatform.getConsentInformation(null).resetForTest();
        LeaderboardsClient.sSubmittedScores.clear();
        iHost = new AppHost();
    }

    /** Engine dialog 11 tries the silent sign-in, which starts the manual one; its result is aData. */
    private void signIn(Intent aData)
    {
        iHost.engineDialog(11, -1);
        ShadowActivity.IntentForResult request = shadowOf(iHost.iActivity).getNextStartedActivityForResult();
        assertEquals(BackgammonVFree.RC_GOOGLE_PLAY_SIGN_IN, request.requestCode);
        // No data means the user cancelled, so the result is RESULT_CANCELED; any data is answered
        // with RESULT_OK.
        shadowOf(iHost.iActivity).receiveResult(request.intent, aData == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, aData);
        iHost.idle();
        // This drains the intents started during sign-in, so each test sees only its own.
        startedIntents(iHost);
    }

    @Test
    public void manualSignInSignsInAndNamesThePlayerForTheEngine()
    {
        assertEquals(0, iHost.iView.iRenderer.fromJNIGetInteger(0));
        signIn(GoogleSignIn.signInActivityResult("Ann"));
        // fromJNIGetInteger(0) goes from 0 to 1 once signed in.
        assertEquals(1, iHost.iView.iRenderer.fromJNIGetInteger(0));
        assertEquals(-1, iHost.iView.iRenderer.fromJNIGetInteger(1));
        assertTrue(engineLog().contains("platform name Ann"));
    }

    @Test
    public void cancelledSignInStopsFurtherSilentTries()
    {
        signIn(null);
        assertEquals(0, iHost.iView.iRenderer.fromJNIGetInteger(0));
        ShadowLog.clear();
        iHost.engineDialog(11, -1);
        // After a cancel, the next privacy step must not try the silent sign-in again, so no "need
        // to sign in" line is logged.
        assertFalse(ShadowLog.getLogsForTag("PlayServices").stream().anyMatch(aItem -> aItem.msg.equals("need to sign in")));
    }

    @Test
    public void silentSignInUsesTheAccountAlreadySignedIn()
    {
        signIn(GoogleSignIn.signInActivityResult("Ann"));
        ShadowLog.clear();
        // A new host acts as a restart; the account signed in above is reused silently and no
        // intent is started.
        iHost = new AppHost();
        iHost.engineDialog(11, -1);
        assertTrue(engineLog().contains("platform name Ann"));
        assertEquals(Collections.emptyList(), startedIntents(iHost));
    }

    @Test
    public void leaderboardScoresAndBoardsOnlyWhenSignedIn()
    {
        // Dialog 9 packs the board number above bit 26 and the score in the low 26 bits, so (2 <<
        // 26) | 1234 is board 2 with score 1234. Nothing is submitted before sign-in.
        iHost.engineDialog(9, (2 << 26) | 1234);
        iHost.engineDialog(10, 3);
        assertTrue(LeaderboardsClient.sSubmittedScores.isEmpty());
        signIn(GoogleSignIn.signInActivityResult("Ann"));
        iHost.engineDialog(9, (7 << 26) | 0x03FFFFFF);
        // Board 8 submits nothing, so only board 7's score is recorded: 0x03FFFFFF, or 67,108,863,
        // the most the 26 bits hold.
        iHost.engineDialog(9, (8 << 26) | 5);
        assertEquals(Arrays.asList("CgkIg7vyxJQCEAIQCw:67108863"), LeaderboardsClient.sSubmittedScores);
        // Once signed in, dialog 10 with 3 starts the leaderboard screen as a result request.
        iHost.engineDialog(10, 3);
        ShadowActivity.IntentForResult board = shadowOf(iHost.iActivity).getNextStartedActivityForResult();
        assertEquals(BackgammonVFree.RC_GPS_GET_LEADERBOARD, board.requestCode);
        assertEquals("CgkIg7vyxJQCEAIQBw", board.intent.getStringExtra(LeaderboardsClient.KLeaderboardIdExtra));
    }

    private AlertDialog nameDialog(int aId, String aTyped)
    {
        iHost.engineDialog(aId, 0);
        AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
        if (aTyped != null)
            ((EditText)shadowOf(alert).getView()).setText(aTyped);
        return alert;
    }

    private void click(AlertDialog aAlert, int aButton)
    {
        aAlert.getButton(aButton).performClick();
        iHost.idle();
    }

    @Test
    public void nameDialogShowsTheNameAndOkHandsTheTextToTheEngine()
    {
        iHost.iView.setEditablePlayerName("Ann");
        AlertDialog alert = nameDialog(22, null);
        assertEquals("Ann", ((EditText)shadowOf(alert).getView()).getText().toString());
        ((EditText)shadowOf(alert).getView()).setText("Bob the very long named backgammon player");
        // OK hands the text to the engine cut to 32 characters, so the 41-character name loses its
        // last 9.
        click(alert, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bob the very long named backgamm", iHost.iView.getEditablePlayerName());
        // Cancel leaves the stored name unchanged.
        click(nameDialog(22, "Cy"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Bob the very long named backgamm", iHost.iView.getEditablePlayerName());
    }

    @Test
    public void findPlayerDialogHandsTheTextOnlyOnOk()
    {
        // The find-player text reaches the engine only through OK.
        click(nameDialog(21, "Dee"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(engineLog().toString().contains("find text"));
        click(nameDialog(21, "Eve"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(engineLog().contains("find text Eve"));
    }

    @Test
    public void rateAppAsksForReviewOrOpensTheStorePage()
    {
        // With 1, dialog 23 asks for an in-app review, which logs its failure here and starts no
        // intent. With 0 it opens the store page.
        iHost.engineDialog(23, 1);
        assertEquals(Collections.emptyList(), startedIntents(iHost));
        assertTrue(ShadowLog.getLogsForTag("Brdgame").toString(), ShadowLog.getLogsForTag("Brdgame").stream().anyMatch(aItem -> aItem.msg.equals("handleRateApplication FAILED")));
        iHost.engineDialog(23, 0);
        assertEquals(Arrays.asList("market://details?id=com.bradelia.backgammonvfree"), startedIntents(iHost));
    }

    @Test
    public void marketPlaceOpensTheAppsPageOrTheSearch()
    {
        // Each call runs on the GL thread; the intents come back in call order, a search for 2 and
        // a details page for 15.
        iHost.onGlThread(() -> iHost.iView.iRenderer.fromJNIDisplayMarketPlace(2));
        iHost.onGlThread(() -> iHost.iView.iRenderer.fromJNIDisplayMarketPlace(15));
        assertEquals(Arrays.asList("market://search?q=BoardGameStudio", "market://details?id=com.bradelia.chessvfree"), startedIntents(iHost));
    }
}
