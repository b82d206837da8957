/*
 * Hosts an OpenGL ES 2.0 surface and hands touch, key, focus and lifecycle events to the
 * AppRenderer by queueing runnables, so the renderer's handlers run on the GL thread. Event values
 * are copied into final locals before queueing because each runnable runs later. Background-music
 * pausing is the one lifecycle call made directly on the calling thread. The native methods let
 * Java pass prices, advert availability, names, statistics and online events into the engine, and
 * read the editable name, music state and device guid back.
 */
package com.bradelia.backgammonvfree;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.opengl.GLSurfaceView;

/**
 * The GL view that owns the AppRenderer. Input and lifecycle reach the renderer on the GL thread;
 * the native methods hand values between the Activity and the engine.
 */
class AppGLSurfaceView extends GLSurfaceView
{
    public AppGLSurfaceView(Context aContext, Handler aHandler, int aBannerWidth, int aBannerHeight,
            int aIsTablet, int aPrivacyRequired)
    {
        super(aContext);
        // The client version has to be set before setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2);
        iRenderer = new AppRenderer(aContext, aHandler, aBannerWidth, aBannerHeight, aIsTablet, aPrivacyRequired);
        setRenderer(iRenderer);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent aEvent)
    {
        // The values are read here because the framework may recycle the MotionEvent after this
        // method returns, before the queued runnable runs; the casts drop fractions, so 10.7
        // becomes 10.
        final int action = aEvent.getAction();
        final int x = (int)aEvent.getX();
        final int y = (int)aEvent.getY();
        queueEvent(new Runnable() { @Override public void run() { iRenderer.onPointerEvent(action, x, y); } } );
        // Returning true consumes every touch, so the view keeps getting the move and up events of
        // a gesture.
        return true;
    }

    @Override
    public boolean onKeyDown(final int aKeyCode, KeyEvent aEvent)
    {
        queueEvent(new Runnable() { @Override public void run() { iRenderer.onKeyEvent(aKeyCode, KKeyDown); } } );
        return true;
    }

    @Override
    public boolean onKeyUp(final int aKeyCode, KeyEvent aEvent)
    {
        queueEvent(new Runnable() { @Override public void run() { iRenderer.onKeyEvent(aKeyCode, KKeyUp); } } );
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Command 200 is queued after super.onPause; onResume queues 201 after super.onResume.
        queueEvent(new Runnable() { @Override public void run() { iRenderer.onHandleCommand(200); } } );
        // The app-paused flag goes in the first argument here and in the second in onResume, so
        // pausing and resuming work on the same flag; the tests show music stopping on pause and
        // playing again on resume.
        iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableAppPaused, 0);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        queueEvent(new Runnable() { @Override public void run() { iRenderer.onHandleCommand(201); } } );
        iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableAppPaused);
    }

    @Override
    public void onWindowFocusChanged(final boolean aHasFocus)
    {
        super.onWindowFocusChanged(aHasFocus);
        queueEvent(new Runnable() { @Override public void run() { iRenderer.handleWindowFocusChanged(aHasFocus); } } );
    }

    public native void setIapItemPrice(int aItem, String aPrice);

    public native void setInterstitialAvailable(int aInterstitial, int aRewarded);

    public native void setPlatformPlayerName(String aName);

    public native void setFindOnlinePlayerText(String aText);

    public native String getEditablePlayerName();

    public native void setEditablePlayerName(String aName);

    public native int getBackgroundMusicState();

    public native String getDeviceOwnerGuid();

    public native void getPlayerStatistics(ConnectedPlayerStatistics aStatistics);

    public native void playerOnline(String aGuid);

    public native void playerOnline(ConnectedPlayerStatistics aStatistics);

    public native void playerOffline(String aGuid);

    public native void playerBroadcasting(String aGuid);

    public native void finishBroadcasting();

    public native void dataChannelFailed();

    public native void dataArrived(String aData);

    /**
     * aOccupancy is the channel's count of members, e.g. 2 once the second device joins in
     * OnlineTest.
     */
    public native void playerJoinedDataChannel(String aGuid, int aOccupancy);

    public native void playerLeftDataChannel(String aGuid, int aOccupancy);

    /**
     * These are the second argument to onKeyEvent: 1 for a press and 0 for a release.
     */
    private static final int KKeyUp = 0;
    private static final int KKeyDown = 1;

    public AppRenderer iRenderer;
}
