/*
 * Start: the host's part of a device, and no more. It boots Robolectric (as a one-method test run
 * through JUnitCore, so standard input stays ours), launches BackgammonVFree through AppHost, and
 * then reads one command a line from standard input, printing after each the new log lines, the
 * open dialog, toasts and started intents. The "engine" commands ask the Java side what the game
 * engine asks it for, through the renderer's own fromJNI methods, since the engine stand-in has
 * no game. Run it with start.sh; with -Dpubnub.origin=127.0.0.1:PORT it goes online through the
 * PubNubServer stand-in started by "./start.sh pubnub-server PORT".
 */
package com.bradelia.backgammonvfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start
{
    private AppHost iHost;
    private int iLogsShown;
    private int iToastsShown;
    private AlertDialog iDialogShown;

    public static void main(String[] aArgs)
    {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception
    {
        iHost = new AppHost();
        iHost.frame();
        report();
        // Standard input is read on its own thread, so that what arrives meanwhile (online
        // events) is shown without waiting for the next command.
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() ->
            {
            BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
            try
            {
                for (String line; (line = input.readLine()) != null; )
                    lines.add(line);
            }
            catch (IOException aError)
            {
                // Standard input closed: quit as at its end.
            }
            lines.add("quit");
            });
        reader.setDaemon(true);
        reader.start();
        System.out.println("> ready");
        while (true)
        {
            String line = lines.poll(200, TimeUnit.MILLISECONDS);
            if (line == null)
            {
                iHost.idle();
                report();
                continue;
            }
            String[] words = line.trim().split("\\s+", 4);
            if (words[0].equals("quit"))
                break;
            try
            {
                command(words, line.trim());
            }
            catch (RuntimeException aError)
            {
                System.out.println("! " + aError);
            }
            iHost.idle();
            report();
            System.out.println("> ready");
        }
    }

    private void command(String[] aWords, String aLine) throws Exception
    {
        AppRenderer renderer = iHost.iView.iRenderer;
        switch (aWords[0])
        {
        case "touch":
            // Each touch is a down and an up at the same point, with down and event times both 0,
            // so the view sees no movement and no duration, unlike a device's touch stream.
            for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
                iHost.iView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, Float.parseFloat(aWords[1]), Float.parseFloat(aWords[2]), 0));
            break;
        case "key":
            int code = Integer.parseInt(aWords[1]);
            iHost.iActivity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
            iHost.iActivity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
            break;
        case "pause":
            iHost.iController.pause();
            break;
        case "resume":
            iHost.iController.resume();
            break;
        case "focus":
            iHost.iController.windowFocusChanged(aWords[1].equals("1"));
            break;
        case "frame":
            iHost.frame();
            break;
        case "button":
            iDialogShown.getButton(aWords[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            break;
        case "signin":
            ShadowActivity.IntentForResult request = shadowOf(iHost.iActivity).getNextStartedActivityForResult();
            Intent answer = aWords[1].equals("cancel") ? null : GoogleSignIn.signInActivityResult(aLine.substring(7));
            shadowOf(iHost.iActivity).receiveResult(request.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
            break;
        case "store":
            BillingClient.addProduct(aWords[1], aLine.split("\\s+", 3)[2]);
            break;
        case "type":
            ((EditText)shadowOf(iDialogShown).getView()).setText(aLine.substring(5));
            break;
        case "engine":
            engine(renderer, aWords, aLine);
            break;
        default:
            System.out.println("! unknown command");
        }
    }

    private static int number(String[] aWords, int aIndex)
    {
        return aWords.length > aIndex && aWords[aIndex].matches("-?\\d+") ? Integer.parseInt(aWords[aIndex]) : 0;
    }

    private void engine(final AppRenderer aRenderer, final String[] aWords, final String aLine) throws Exception
    {
        // What the GL task needs is read here, so that a missing word is reported, not thrown on the GL thread.
        final String request = aWords[1];
        final int value = number(aWords, 2);
        final int param = number(aWords, 3);
        final char[] text = request.equals("glyph") ? aWords[3].toCharArray()
                : request.equals("data") ? aLine.substring("engine data ".length()).toCharArray() : null;
        final Object[] result = new Object[1];
        iHost.onGlThread(() ->
            {
            switch (request)
            {
            case "dialog":
                aRenderer.fromJNIDisplayDialog(value, param);
                break;
            case "market":
                aRenderer.fromJNIDisplayMarketPlace(value);
                break;
            case "sound":
                aRenderer.fromJNIPlaySound(value);
                break;
            case "string":
                result[0] = aRenderer.fromJNILoadString(value);
                break;
            case "font":
                result[0] = aRenderer.fromJNILoadFont(value, param, 0);
                break;
            case "unfont":
                aRenderer.fromJNIDeleteFont(value);
                break;
            case "glyph":
                int packed = aRenderer.fromJNIDrawCharacter(text, value);
                result[0] = packed + " (width " + (packed & 0xffff) + ", height " + (packed >> 16) + ", lit pixels " + litPixels(aRenderer) + ")";
                break;
            case "data":
                aRenderer.fromJNIPubnubData(text, 0);
                break;
            default:
                result[0] = "unknown engine request";
            }
            });
        if (result[0] != null)
            System.out.println("= " + result[0]);
        if (request.equals("sound"))
            System.out.println("= playing slots " + playingSlots(aRenderer));
    }

    static Object field(Object aObject, String aName)
    {
        try
        {
            Field field = aObject.getClass().getDeclaredField(aName);
            field.setAccessible(true);
            return field.get(aObject);
        }
        catch (ReflectiveOperationException aError)
        {
            throw new IllegalStateException(aError);
        }
    }

    static int litPixels(AppRenderer aRenderer)
    {
        int lit = 0;
        for (int pixel : (int[])field(aRenderer, "iPixels"))
            if (pixel != 0 && pixel != -15584170)
                lit++;
        return lit;
    }

    static String playingSlots(AppRenderer aRenderer)
    {
        StringBuilder slots = new StringBuilder();
        MediaPlayer[] players = (MediaPlayer[])field(aRenderer, "iMediaPlayers");
        for (int slot = 0; slot < players.length; slot++)
            if (players[slot] != null && shadowOf(players[slot]).getState() == ShadowMediaPlayer.State.STARTED)
                slots.append(slot).append(' ');
        return slots.toString().trim();
    }

    private void report()
    {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; iLogsShown < logs.size(); iLogsShown++)
        {
            ShadowLog.LogItem item = logs.get(iLogsShown);
            if (!item.tag.equals("OkHttp"))
                System.out.println("log " + item.tag + ": " + item.msg);
        }
        AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != iDialogShown && dialog.isShowing())
        {
            ShadowAlertDialog shadow = shadowOf(dialog);
            System.out.println("dialog: " + shadow.getTitle() + " | " + shadow.getMessage() + " | "
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + " / "
                    + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
            iDialogShown = dialog;
        }
        List<android.widget.Toast> toasts = shadowOf(iHost.iActivity.getApplication()).getShownToasts();
        for (; iToastsShown < toasts.size(); iToastsShown++)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent intent;
        while ((intent = shadowOf(iHost.iActivity).getNextStartedActivity()) != null)
            System.out.println("intent: " + intent.getAction() + " " + intent.getDataString() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        if (iHost.iActivity.isFinishing())
            System.out.println("activity: finishing");
    }
}
