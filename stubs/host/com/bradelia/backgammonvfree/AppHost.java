/*
 * Stand-in for the device's side of the app, shared by the tests and the Start: the media
 * decoder that lets each raw sound prepare, a GL10 that hands out texture names and records
 * binds (it draws nothing), and the GL host that calls the renderer's surface and frame methods
 * on the view's own GL thread, as a device's GLSurfaceView does.
 */
package com.bradelia.backgammonvfree;

import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost
{
    public final ActivityController<BackgammonVFree> iController;
    public final BackgammonVFree iActivity;
    public final AppGLSurfaceView iView;
    /** Every texture bind, as "texture NAME". */
    public final List<String> iGlCalls = Collections.synchronizedList(new ArrayList<String>());
    public final GL10 iGl;
    private int iNextTextureName = 1;

    /**
     * Launches the Activity in what stands for a new process (the app's statics as a new process
     * has them) and plays surface created and changed (a 1080x1920 screen).
     */
    public AppHost()
    {
        BackgammonVFree.iAdsEnabled = 0;
        AppRenderer.iGooglePlayServicesConnected = false;
        try
        {
            java.lang.reflect.Field music = AppRenderer.class.getDeclaredField("iBackgroundMusicPaused");
            music.setAccessible(true);
            music.setInt(null, 0);
        }
        catch (ReflectiveOperationException aError)
        {
            throw new IllegalStateException(aError);
        }
        ShadowMediaPlayer.setMediaInfoProvider(aDataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        iGl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (aProxy, aMethod, aArgs) ->
                {
                    if (aMethod.getName().equals("glGenTextures"))
                    {
                        int[] names = (int[])aArgs[1];
                        for (int i = 0; i < (Integer)aArgs[0]; i++)
                            names[(Integer)aArgs[2] + i] = iNextTextureName++;
                    }
                    else if (aMethod.getName().equals("glBindTexture"))
                        iGlCalls.add("texture " + aArgs[1]);
                    return null;
                });
        iController = Robolectric.buildActivity(BackgammonVFree.class).setup();
        iActivity = iController.get();
        iView = (AppGLSurfaceView)((ViewGroup)iActivity.findViewById(android.R.id.content)).getChildAt(0);
        onGlThread(() -> iView.iRenderer.onSurfaceCreated(iGl, null));
        onGlThread(() -> iView.iRenderer.onSurfaceChanged(iGl, 1080, 1920));
    }

    /** Runs aRunnable on the GL thread, then lets both threads finish what it started. */
    public void onGlThread(Runnable aRunnable)
    {
        iView.queueEvent(aRunnable);
        idle();
    }

    /** Waits until the GL thread and the main looper have nothing left to do. */
    public void idle()
    {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true)
        {
            CountDownLatch done = new CountDownLatch(1);
            iView.queueEvent(done::countDown);
            try
            {
                if (!done.await(10, TimeUnit.SECONDS))
                    throw new IllegalStateException("GL thread is stuck");
            }
            catch (InterruptedException aInterrupted)
            {
                throw new IllegalStateException(aInterrupted);
            }
            if (main.isIdle())
                return;
            main.idle();
        }
    }

    /** The engine asks for dialog aId with aParam, from the GL thread as the engine does. */
    public void engineDialog(int aId, int aParam)
    {
        onGlThread(() -> iView.iRenderer.fromJNIDisplayDialog(aId, aParam));
    }

    public void frame()
    {
        onGlThread(() -> iView.iRenderer.onDrawFrame(iGl));
    }
}
