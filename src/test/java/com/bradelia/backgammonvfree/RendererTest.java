/*
 * Tests the renderer's own work: effect slots and music, surface size and frame calls, string and
 * font lookup, glyph drawing, input forwarding, saving at pause, reward delivery and the animation
 * pause bits. Private renderer fields are read by name through Start.field. Calls meant for the GL
 * thread go through onGlThread, and lifecycle steps go through the activity controller followed by
 * idle so queued work finishes.
 */
package com.bradelia.backgammonvfree;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.bradelia.backgammonvfree.StartTest.engineLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RendererTest
{
    private AppHost iHost;
    private AppRenderer iRenderer;

    @Before
    public void setUp()
    {
        iHost = new AppHost();
        iRenderer = iHost.iView.iRenderer;
    }

    private boolean playing(int aSlot)
    {
        // A null or unstarted player counts as not playing.
        MediaPlayer player = ((MediaPlayer[])Start.field(iRenderer, "iMediaPlayers"))[aSlot];
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void startPreparesEveryEffectSlot()
    {
        int[] loaded = (int[])Start.field(iRenderer, "iMediaPlayerSoundLoaded");
        for (int slot = 1; slot < 13; slot++)
            assertEquals("slot " + slot, 1, loaded[slot]);
        // Slot 0, which the music test fills by hand, is not loaded at start; slots 1 to 12 all
        // are.
        assertEquals(0, loaded[0]);
    }

    @Test
    public void surfaceSizesAndFramesReachTheEngine()
    {
        // The test surface is 1080x1920 with a 320x50 banner area.
        assertTrue(engineLog().contains("resize 1080x1920 banner 320x50"));
        iHost.frame();
        iHost.frame();
        // Each frame call is counted, so two frames give frame=2.
        assertTrue(engineLog().contains("render frame=2"));
    }

    @Test
    public void stringIdsGiveTheirResourceTextAndUnknownIdsTheTitle()
    {
        assertEquals("Backgammon", iRenderer.fromJNILoadString(257));
        // Unknown ids such as 9999 fall back to the same text as 257, and id 135 gives an empty
        // string.
        assertEquals("Backgammon", iRenderer.fromJNILoadString(9999));
        assertEquals("Stats drawn", iRenderer.fromJNILoadString(126));
        assertEquals("Score", iRenderer.fromJNILoadString(234));
        assertEquals("Match score", iRenderer.fromJNILoadString(235));
        assertEquals("", iRenderer.fromJNILoadString(135));
    }

    @Test
    public void fontSlotsAreTakenInOrderUntilFullAndFreedSlotsReused()
    {
        // Slots 1 to 23 are handed out in order. The next request gets -1, and a freed slot, 5
        // here, is the next one given.
        for (int slot = 1; slot < 24; slot++)
            assertEquals(slot, iRenderer.fromJNILoadFont(20, 1, 0));
        assertEquals(-1, iRenderer.fromJNILoadFont(20, 1, 0));
        iRenderer.fromJNIDeleteFont(5);
        assertEquals(5, iRenderer.fromJNILoadFont(20, 1, 0));
    }

    @Test
    public void drawnGlyphPacksWidthAndHeightAndFillsPixels()
    {
        int[] packed = new int[1];
        iHost.onGlThread(() -> packed[0] = iRenderer.fromJNIDrawCharacter(new char[] { 'W' }, 0));
        assertTrue(packed[0] > 0);
        // The result packs one dimension in the low 16 bits and the other above them, so both
        // halves have to be positive.
        assertTrue((packed[0] & 0xffff) > 0);
        assertTrue((packed[0] >> 16) > 0);
        assertTrue(Start.litPixels(iRenderer) > 0);
    }

    @Test
    public void effectsPlayOnlyWithTheRingerNormalAndForPreparedIds()
    {
        // Id 4 starts slot 1, while 13, -1 and 0 start nothing. With the ringer silent, id 5
        // leaves slot 2 stopped, so only slot 1 plays at the end.
        iRenderer.fromJNIPlaySound(4);
        assertTrue(playing(1));
        iRenderer.fromJNIPlaySound(13);
        iRenderer.fromJNIPlaySound(-1);
        iRenderer.fromJNIPlaySound(0);
        AudioManager audio = (AudioManager)iHost.iActivity.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        iRenderer.fromJNIPlaySound(5);
        assertFalse(playing(2));
        assertEquals("12 effects, one started", "1", Start.playingSlots(iRenderer));
    }

    @Test
    public void musicFollowsTheSettingAndTheAppPausedBit() throws Exception
    {
        // A prepared player is placed in slot 0 by hand, since that slot is not loaded at start.
        MediaPlayer music = new MediaPlayer();
        music.setDataSource("music");
        music.prepare();
        ((MediaPlayer[])Start.field(iRenderer, "iMediaPlayers"))[0] = music;
        // Dialog 5 carries the user's music setting, 1 to play and 0 to stop. With it on, pausing
        // the app still stops music and resuming restarts it.
        iHost.engineDialog(5, 1);
        assertTrue(music.isPlaying());
        iHost.engineDialog(5, 0);
        assertFalse(music.isPlaying());
        iHost.engineDialog(5, 1);
        iHost.iController.pause();
        iHost.idle();
        assertFalse(music.isPlaying());
        iHost.iController.resume();
        iHost.idle();
        assertTrue(music.isPlaying());
    }

    @Test
    public void appStartedAppliesTheEngineMusicSetting() throws Exception
    {
        assertEquals(0, Start.field(iRenderer, "iBackgroundMusicPaused"));
        String base = RuntimeEnvironment.getApplication().getFilesDir().getParent();
        // A saved file with music=0 in the app's data directory makes the next renderer start with
        // the user-setting flag in iBackgroundMusicPaused.
        Files.write(Paths.get(base, "ZmGameServerZ.bin"), "music=0\n".getBytes());
        AppRenderer next = new AppHost().iView.iRenderer;
        assertEquals(AppRenderer.ESoundFlagDisableUserSetting, Start.field(next, "iBackgroundMusicPaused"));
    }

    @Test
    public void touchAndTextKeysReachTheEngineOtherKeysDoNot()
    {
        // Touch goes through the view and keys through the activity. Key codes 8 (1), 29 (A) and
        // 67 (delete) reach the engine; 19 (d-pad up) does not.
        iHost.iView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        for (int key : new int[] { KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DPAD_UP })
        {
            iHost.iActivity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            iHost.iActivity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        iHost.idle();
        List<String> log = engineLog();
        assertTrue(log.contains("pointer action=0 x=10 y=20"));
        assertTrue(log.contains("key 8 down=1"));
        assertTrue(log.contains("key 29 down=0"));
        assertTrue(log.contains("key 67 down=1"));
        assertFalse(log.contains("key 19 down=1"));
    }

    @Test
    public void backAsksTheEngineWhichEndsTheApp()
    {
        // Back is key 4; the engine's answer to it finishes the activity.
        iHost.iActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        iHost.idle();
        assertTrue(engineLog().contains("key 4 down=1"));
        assertTrue(iHost.iActivity.isFinishing());
    }

    @Test
    public void pauseSavesStateAndResumeDeliversAPendingRewardOnce()
    {
        iHost.iView.setEditablePlayerName("Ann");
        iHost.iController.pause();
        iHost.idle();
        List<String> log = engineLog();
        int command = log.indexOf("command 2 paused=1 tickets=0 adsremoved=0 rewards=0");
        assertTrue(log.toString(), command >= 0);
        // Pause sends command 2, and the engine writes its state file right after, so the next log
        // line names that file.
        assertTrue(log.get(command + 1).endsWith("ZmGameServerZ.bin written"));
        assertTrue(new File(iHost.iActivity.getFilesDir().getParent(), "ZmGameServerZ.bin").exists());
        // A reward pending at resume has to reach the engine once, as rewards=1; a second pause
        // and resume must not deliver it again.
        iRenderer.iClaimRewardRequired = 1;
        iHost.iController.resume();
        iHost.idle();
        iHost.iController.pause();
        iHost.idle();
        iHost.iController.resume();
        iHost.idle();
        log = engineLog();
        assertTrue(log.contains("command 8 paused=0 tickets=0 adsremoved=0 rewards=1"));
        assertFalse(log.toString().contains("rewards=2"));
        ShadowLog.clear();
        AppHost next = new AppHost();
        // The name saved at pause is loaded by the next host.
        assertEquals("Ann", next.iView.getEditablePlayerName());
    }

    @Test
    public void focusAndLifecycleKeepTheirOwnAnimationBits()
    {
        iHost.iController.windowFocusChanged(false);
        iHost.iController.pause();
        iHost.idle();
        // Focus and lifecycle each hold their own bit, focus 1 and pause 2 going by these values.
        // Losing focus and pausing gives 3, regaining focus leaves 2, and resuming then losing
        // focus leaves 1.
        assertEquals(3, Start.field(iRenderer, "iAnimationPaused"));
        iHost.iController.windowFocusChanged(true);
        iHost.idle();
        assertEquals(2, Start.field(iRenderer, "iAnimationPaused"));
        iHost.iController.resume();
        iHost.idle();
        iHost.iController.windowFocusChanged(false);
        iHost.idle();
        assertEquals(1, Start.field(iRenderer, "iAnimationPaused"));
    }
}
