/*
 * Connects native code, reached through the JNI methods declared near the end, to Android's GL
 * surface, resources, audio and handler thread. GLSurfaceView drives the GL callbacks:
 * onSurfaceCreated must run first, since it stores the GL object, builds the 128x128 scratch
 * bitmap and the shared iPixels buffer, starts loading the sound effects and calls JNIInit. After
 * that, onSurfaceChanged passes packed sizes, onDrawFrame renders, and the input and command
 * methods forward events, each handing over the same iPixels array. The fromJNI methods supply
 * textures, rasterized glyphs, localized strings and sounds, or queue dialog and marketplace
 * requests on the Handler. Background music state is kept in a static mask, so it is shared by
 * every instance.
 */
package com.bradelia.backgammonvfree;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its own rendering
 * thread. fromJNILoadBitmap issues GL calls through iGl, so it only works on that thread while the
 * context is current. Most state here is plain fields with no locking, and the public fields can
 * be written from other classes.
 */
class AppRenderer
implements GLSurfaceView.Renderer
{

    /**
     * The banner width and height are packed into JNIResize. The tablet and privacy settings are
     * tested as > 0 in onSurfaceCreated.
     */
    public AppRenderer(Context aContext, Handler aHandler, int aBannerWidth, int aBannerHeight, int aIsTablet,
            int aPrivacyRequired)
    {
        // A one-element scratch array. Each glGenTextures call in fromJNILoadBitmap overwrites
        // index 0, so a texture name is kept only by whatever JNISetBitmapInfo hands it to.
        iTextureList = new int[1];
        iThreadContext = aContext;
        iMessageHandler = aHandler;
        iBannerWidth = aBannerWidth;
        iBannerHeight = aBannerHeight;
        iIsTablet = aIsTablet;
        iPrivacyRequired = aPrivacyRequired;
        // Bit 1 (KAnimPausedWindowFocus) and bit 2 (KAnimPausedAppLifeCycle) are set and cleared
        // independently by handleWindowFocusChanged and onHandleCommand. Zero means neither reason
        // applies.
        iAnimationPaused = 0;
        iFontList = new Paint[KMaxFontListEntries];
        iFontListItemUsed = new int[KMaxFontListEntries];
        // Every slot gets its own anti-aliased Paint up front, so fromJNILoadFont and
        // fromJNIDrawCharacter only change size, stroke and colour and never allocate. A used
        // value of -1 marks the slot free, and fromJNILoadFont treats any negative value as free.
        for (int index = 0; index < KMaxFontListEntries; index++)
        {
            iFontList[index] = new Paint();
            iFontList[index].setAntiAlias(true);
            iFontListItemUsed[index] = -1;
        }

        // Runs after the loop above, so every slot is free and the first free one, slot 0, is
        // taken with size 56 and stroke width 4. The returned id is not kept, and the next
        // fromJNILoadFont call starts handing out slot 1.
        fromJNILoadFont(56, 4, 0);
        // Incremented once per onDrawFrame. An int counter wraps to negative after about 2.1
        // billion frames.
        iRenderCount = 0;
        iRandNo = new Random();
        // One player per sound slot, 13 slots indexed by the ESndSys values. All start null.
        // onSurfaceCreated fills slots 1 to 12, and code that touches a slot checks for null
        // first.
        iMediaPlayers = new MediaPlayer[ELastSoundEffect];
        // Parallel to iMediaPlayers: 1 once that slot's player has finished preparing, 0
        // otherwise. fromJNIPlaySound starts a player only when its flag is 1.
        iMediaPlayerSoundLoaded = new int[ELastSoundEffect];
        for (int index = 0; index < ELastSoundEffect; index++)
            iMediaPlayerSoundLoaded[index] = 0;

    }

    /**
     * The garbage collector runs finalize at an unspecified time, if at all, so releasing players
     * here is a last resort rather than a lifecycle step. Each non-null player is released before
     * its slot is cleared, which frees its native media resources.
     */
    protected void finalize()
    {
        int i;
        for (i = 0; i < KMaxFontListEntries; i++)
            iFontList[i] = null;

        // Walks all 13 slots. Slots that were never filled are null and are only overwritten with
        // null.
        for (i = 0; i < ELastSoundEffect; i++)
        {
            if (iMediaPlayers[i] != null)
                iMediaPlayers[i].release();
            iMediaPlayers[i] = null;
        }

        // Dropping the buffer, canvas and bitmap lets them be collected. The bitmap is not
        // recycled here.
        iPixels = null;
        iThreadCanvas = null;
        iCanvasBitmap = null;
    }

    /**
     * Replaces one sound slot with a fresh player that prepares in the background. prepareAsync
     * returns at once, so onSurfaceCreated does not wait for decoding, and the OnPreparedListener
     * sets the slot's loaded flag later. Until then fromJNIPlaySound skips the slot.
     */
    public void antiAndroidANRLoadingSounds(final int aSoundSystemSoundId, int aResourceId)
    {
        // aSoundSystemSoundId must be an ESndSys slot, 0..12. The new player replaces whatever the
        // slot held, which is released, and the slot is not loaded until the new one is prepared.
        if (iMediaPlayers[aSoundSystemSoundId] != null)
            iMediaPlayers[aSoundSystemSoundId].release();
        iMediaPlayerSoundLoaded[aSoundSystemSoundId] = 0;
        iMediaPlayers[aSoundSystemSoundId] = new MediaPlayer();
        // The listener does not capture the slot index. It finds its slot by comparing player
        // identity across iMediaPlayers. If the slot was given a newer player before this one
        // finished preparing, no entry matches and no flag is set, so a discarded player cannot
        // mark the new one as loaded.
        iMediaPlayers[aSoundSystemSoundId].setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer thisMediaPlayer)
            {
                for (int j = 0; j < ELastSoundEffect; j++)
                {
                    if (iMediaPlayers[j] != thisMediaPlayer)
                        continue;
                    iMediaPlayerSoundLoaded[j] = 1;
                    break;
                }
            }

        });
        // Raw resources are read from inside the APK, so the player gets a descriptor plus the
        // resource's start offset and length rather than a file of its own.
        AssetFileDescriptor assetfiledescriptor = iThreadContext.getResources().openRawResourceFd(aResourceId);
        // A null descriptor skips setup, leaving a player with no data source and a loaded flag of
        // 0.
        if (assetfiledescriptor != null)
            try
            {
                // The offset and length bound what the player reads to this one resource within
                // the shared file.
                iMediaPlayers[aSoundSystemSoundId].setDataSource(assetfiledescriptor.getFileDescriptor(), assetfiledescriptor.getStartOffset(), assetfiledescriptor.getLength());
                iMediaPlayers[aSoundSystemSoundId].prepareAsync();
                // The descriptor is closed after the data source is set and preparation has been
                // started.
                assetfiledescriptor.close();
            }
            catch (Exception exception) { }
    }

    /**
     * Marks the slot free so fromJNILoadFont can hand it out again. aFontId must be 0..23 or the
     * array access throws. Freeing the same slot twice has no further effect.
     */
    public void fromJNIDeleteFont(int aFontId)
    {
        iFontListItemUsed[aFontId] = -1;
    }

    /**
     * Converts the whole char array to a String and stores it in the public iDialogText, replacing
     * any earlier text. The int argument is ignored, so the text length comes from the array
     * length alone.
     */
    public void fromJNIDialogMessage(char aText[], int i)
    {
        iDialogText = new String(aText);
    }

    /**
     * Posts a request to the handler's thread as message what 0 (EJniMsgShowDialog), with the
     * mapped dialog code in arg1 and the caller's aParam in arg2.
     */
    public void fromJNIDisplayDialog(int aDialogId, int aParam)
    {
        // obtainMessage takes a recycled Message whose target is already iMessageHandler, so
        // sendMessage needs no handler argument.
        Message message = iMessageHandler.obtainMessage();
        message.what = EJniMsgShowDialog;
        // Every listed case overwrites this -1, and the default case returns before sending, so -1
        // never reaches the handler.
        message.arg1 = -1;
        // The codes do not follow one offset. Ids 3..11 map to aDialogId + 98 (101..109), 13..21
        // map to aDialogId + 97 (110..118), and 12, 22 and 23 go to 119, 120 and 121. Id 2 maps to
        // 100 and 0 stays 0. The handler must use these same codes.
        switch (aDialogId) {
            case EJniShowDialogSignInSignOut:
                message.arg1 = BackgammonVFree.KDialogIdSignInSignOut;
                break;
            case EJniShowDialogPurchaseIAPItem:
                message.arg1 = BackgammonVFree.KDialogIdPurchaseIAPItem;
                break;
            case EJniShowDialogAppStarted:
                message.arg1 = BackgammonVFree.KDialogIdAppStarted;
                break;
            case EJniShowDialogBackgroundMusicAllowed:
                message.arg1 = BackgammonVFree.KDialogIdBackgroundMusicAllowed;
                break;
            case EJniShowDialogInterstitialAd:
                message.arg1 = BackgammonVFree.KDialogIdShowInterstitialAd;
                break;
            case EJniShowDialogRemoveAdverts:
                message.arg1 = BackgammonVFree.KDialogIdRemoveAdverts;
                break;
            case EJniShowDialogExitRequested:
                message.arg1 = BackgammonVFree.KDialogIdExitApplication;
                break;
            case EJniShowDialogUpdateLeaderboard:
                message.arg1 = BackgammonVFree.KDialogIdUpdateLeaderboard;
                break;
            case EJniShowDialogDisplayLeaderboard:
                message.arg1 = BackgammonVFree.KDialogIdDisplayLeaderboard;
                break;
            case EJniShowDialogPrivacyDetails:
                message.arg1 = BackgammonVFree.KDialogIdPrivacyDetails;
                break;
            case EJniShowDialogConsent:
                message.arg1 = BackgammonVFree.KDialogIdConsent;
                break;
            case EJniShowDialogLobbyConnect:
                message.arg1 = BackgammonVFree.KDialogIdLobbyConnect;
                break;
            case EJniShowDialogLobbyDisconnect:
                message.arg1 = BackgammonVFree.KDialogIdLobbyDisconnect;
                break;
            case EJniShowDialogUpdatePlayerStats:
                message.arg1 = BackgammonVFree.KDialogIdUpdatePlayerStats;
                break;
            case EJniShowDialogConnectToDataChannel:
                message.arg1 = BackgammonVFree.KDialogIdConnectToDataChannel;
                break;
            case EJniShowDialogSendData:
                message.arg1 = BackgammonVFree.KDialogIdSendData;
                break;
            case EJniShowDialogRevertToPlayerLobby:
                message.arg1 = BackgammonVFree.KDialogIdRevertToPlayerLobby;
                break;
            case EJniShowDialogBoadcast:
                message.arg1 = BackgammonVFree.KDialogIdBoadcastDeviceOwner;
                break;
            case EJniShowDialogFindRemote:
                message.arg1 = BackgammonVFree.KDialogIdFindRemoteBroadcaster;
                break;
            case EJniShowDialogFindOnlinePlayer:
                message.arg1 = BackgammonVFree.KDialogIdFindOnlinePlayerText;
                break;
            case EJniShowDialogEditName:
                message.arg1 = BackgammonVFree.KDialogIdEditPlayerName;
                break;
            case EJniShowDialogRateApplication:
                message.arg1 = BackgammonVFree.KDialogIdRateApplication;
                break;
            case EJniShowDialogGetIAPPrices:
                message.arg1 = BackgammonVFree.KDialogIdGetIAPPrices;
                break;
            // Ids with no case, namely 1, negative values and anything above 23, return here and
            // no message is sent.
            default:
                return;
        }
        // aParam goes through unchanged. sendMessage only queues the message, so the handler acts
        // later on its own thread, after this method has returned.
        message.arg2 = aParam;
        iMessageHandler.sendMessage(message);
    }

    /**
     * Sends message what 1 (EJniMsgLaunchMarketPlace) with aApp in arg1. arg2 is fixed at -1.
     */
    public void fromJNIDisplayMarketPlace(int aApp)
    {
        Message message = iMessageHandler.obtainMessage();
        message.what = EJniMsgLaunchMarketPlace;
        message.arg1 = aApp;
        message.arg2 = -1;
        // Queued like the dialog messages. The handler tells the two apart by what, 1 here and 0
        // for dialogs.
        iMessageHandler.sendMessage(message);
    }

    /**
     * Rasterizes the first char of aCharacter in font slot aFontId and returns its size packed as
     * width in the low 16 bits and height in the high 16. For example, width 30 and height 67 give
     * 30 + (67 << 16) = 4390942. The glyph image is left in iPixels, which the next call
     * overwrites. iThreadCanvas, iCanvasBitmap and iPixels exist only after onSurfaceCreated.
     */
    public int fromJNIDrawCharacter(char aCharacter[], int aFontId)
    {
        // aFontId must be a slot index 0..23. A freed slot still holds its Paint, so drawing with
        // it uses the last size set.
        Paint paint = iFontList[aFontId];
        // ascent is negative above the baseline, so -ascent + descent is the font box height. The
        // sum is truncated and then 1 is added. Example: ascent -52.3 and descent 14.1 give 66.4,
        // then 66, then 67. The height must stay at or below 128, or getPixels throws because the
        // rows would run past the bitmap.
        int height = (int)(-paint.ascent() + paint.descent()) + 1;
        // measureText returns the advance width of that one char as a float, and the cast
        // truncates it.
        int width = (int)paint.measureText(aCharacter, 0, 1);
        // A width of 0 skips drawing and copying, so iPixels keeps its old contents. The returned
        // value still carries the height.
        if (width > 0)
        {
            // CLEAR mode zeroes every pixel, alpha included, so no part of the previous glyph
            // remains.
            iThreadCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // Glyphs are drawn opaque white, so anti-aliased coverage ends up in the alpha channel
            // of each copied ARGB pixel.
            paint.setColor(0xffffffff);
            // Drawing with the baseline at -ascent puts the top of the font box on row 0, which
            // matches the rows copied below. Only the first char of aCharacter is drawn, and
            // anything past 128 pixels wide is clipped.
            iThreadCanvas.drawText(aCharacter, 0, 1, 0.0F, -paint.ascent(), paint);
            // Copies height rows of 128 pixels into iPixels with stride 128, so row r starts at
            // index r * 128. iPixels is the same array handed to every native call.
            iCanvasBitmap.getPixels(iPixels, 0, KMaxCharacterWidth, 0, 0, KMaxCharacterWidth, height);
        }
        // The width is not capped, so a width of 65536 or more would spill into the height bits.
        return width + (height << 16);
    }

    public void fromJNIExternalize(byte aData[])
    {
    }

    /**
     * Only key 0 (EJniGetIntIsSignedIn) is answered, with 1 or 0 from the public static
     * iGooglePlayServicesConnected, which this class only reads. Any other key returns -1.
     */
    public int fromJNIGetInteger(int aKey)
    {
        if (aKey != EJniGetIntIsSignedIn)
            return -1;
        return iGooglePlayServicesConnected ? 1 : 0;
    }

    /**
     * First-fit allocation: returns the lowest free index and marks it used by storing its own
     * index, so any value of 0 or more means in use. Example: slots 0 and 1 used and slot 2 freed
     * gives 2. When all 24 slots are taken it returns -1 and changes nothing. The third argument
     * is ignored.
     */
    public int fromJNILoadFont(int aSize, int aStrokeWidth, int k)
    {
        int fontId = 0;
        while (fontId < KMaxFontListEntries)
        {
            if (iFontListItemUsed[fontId] < 0)
            {
                // The reused Paint keeps its anti-alias setting and whatever colour it last had.
                // Text size is in pixels.
                iFontList[fontId].setTextSize(aSize);
                iFontList[fontId].setStrokeWidth(aStrokeWidth);
                iFontListItemUsed[fontId] = fontId;
                return fontId;
            }
            fontId++;
        }
        return -1;
    }

    /**
     * Decodes the bitmap for aBitmapId, uploads it as a new GL texture, reports the texture name
     * and pixel size through JNISetBitmapInfo, then frees the Java bitmap. It needs a current GL
     * context and the iGl stored by onSurfaceCreated.
     */
    public void fromJNILoadBitmap(int aBitmapId)
    {
        Resources resources = iThreadContext.getResources();
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off, BitmapFactory keeps the image at its stored pixel size instead of
        // scaling it to the screen density, so the width and height sent to native match the file.
        options.inScaled = false;
        switch (aBitmapId)
        {
        case EMbmTexture1:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.texture1_2048x2048, options);
            break;
        case EMbmTexture2:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.texture2_2048x2048, options);
            break;
        case EMbmTexture3:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.texture3_1024x1024, options);
            break;
        case EMbmTexture4:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.texture4_1024x1024, options);
            break;
        case EMbmFont1:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_1024x1024_0, options);
            break;
        // 101 and 102 have no named constant. They select the _1 and _2 images that follow the _0
        // image loaded for EMbmFont1 (100).
        case 101:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_1024x1024_1, options);
            break;
        case 102:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_1024x1024_2, options);
            break;
        case EMbmFont2:
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_48_1024x1024_0, options);
            break;
        // Any other id, including EMbmTexture5 to EMbmTexture10 (6 to 11), decodes nothing.
        default:
            bitmap = null;
            break;
        }
        // Covers both unknown ids and a failed decode, since decodeResource returns null on
        // failure. No texture is made and JNISetBitmapInfo is not called.
        if (bitmap == null)
            return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each call generates a new texture name into iTextureList[0]. Earlier names are not
        // deleted by this method.
        iGl.glGenTextures(1, iTextureList, 0);
        // No mipmaps are uploaded, so the default mipmapped minification filter would leave the
        // texture incomplete.
        iGl.glBindTexture(GL10.GL_TEXTURE_2D, iTextureList[0]);
        // Nearest filtering in both directions keeps texels unblended, and the minification filter
        // also avoids the default mipmap mode.
        iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // GLUtils takes the format and size from the bitmap itself. It uploads level 0 of the
        // currently bound texture with border 0.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        JNISetBitmapInfo(aBitmapId, iTextureList[0], width, height);
        // Once uploaded, the pixels live in GL's copy, so the Java bitmap's memory can be freed at
        // once.
        bitmap.recycle();
    }

    /**
     * Maps a native string id to localized text. The cases mirror the R_STR constants. Unknown ids
     * fall back to the app title, so the result is never null. Ids 135..137 give empty strings.
     */
    public String fromJNILoadString(int aStringId)
    {
        // Resources comes from the context, so the text follows the current locale configuration.
        Resources resources = iThreadContext.getResources();
        CharSequence charsequence;
        // The cases use numeric literals in descending order, not the R_ constants, so changing a
        // constant's value does not change which resource a number selects.
        switch (aStringId)
        {
        case 276:
            charsequence = resources.getText(R.string.R_STR_CONSENT);
            break;

        case 275:
            charsequence = resources.getText(R.string.R_STR_BUY_1000_TICKETZ);
            break;

        case 274:
            charsequence = resources.getText(R.string.R_STR_BUY_500_TICKETZ);
            break;

        case 273:
            charsequence = resources.getText(R.string.R_STR_BUY_250_TICKETZ);
            break;

        case 272:
            charsequence = resources.getText(R.string.R_STR_BUY_TICKETZ_TITLE);
            break;

        case 271:
            charsequence = resources.getText(R.string.R_STR_NEW_MOVE_FROM_PLAYER);
            break;

        case 270:
            charsequence = resources.getText(R.string.R_STR_NO_ADVERT_AVAILABLE);
            break;

        case 269:
            charsequence = resources.getText(R.string.R_STR_TICKETS_REQUIRED_INFO);
            break;

        case 268:
            charsequence = resources.getText(R.string.R_STR_TICKETS_REQUIRED_TITLE);
            break;

        case 267:
            charsequence = resources.getText(R.string.R_STR_STATS_PLAYED);
            break;

        case 266:
            charsequence = resources.getText(R.string.R_STR_ABANDON_GAME_MESSAGE);
            break;

        case 265:
            charsequence = resources.getText(R.string.R_STR_ABANDON_GAME_TITLE);
            break;

        case 264:
            charsequence = resources.getText(R.string.R_STR_ONLINE);
            break;

        case 263:
            charsequence = resources.getText(R.string.R_STR_ACCEPT_SESSION_GAME_TYPE);
            break;

        case 262:
            charsequence = resources.getText(R.string.R_STR_PRIVACY);
            break;

        case 261:
            charsequence = resources.getText(R.string.R_STR_PRIVACY_2);
            break;

        case 260:
            charsequence = resources.getText(R.string.R_STR_PRIVACY_1);
            break;

        case 259:
            charsequence = resources.getText(R.string.R_STR_DETAILS);
            break;

        case 258:
            charsequence = resources.getText(R.string.R_STR_APP_VERSION_INFO);
            break;

        case 257:
            charsequence = resources.getText(R.string.R_STR_APP_TITLE);
            break;

        case 256:
            charsequence = resources.getText(R.string.R_STR_GAME_INFO_DESC_4);
            break;

        case 255:
            charsequence = resources.getText(R.string.R_STR_GAME_INFO_DESC_3);
            break;

        case 254:
            charsequence = resources.getText(R.string.R_STR_GAME_INFO_DESC_2);
            break;

        case 253:
            charsequence = resources.getText(R.string.R_STR_GAME_INFO_DESC_1);
            break;

        case 252:
            charsequence = resources.getText(R.string.R_STR_GAME_INFO_NEXT);
            break;

        case 251:
            charsequence = resources.getText(R.string.r_string_expert);
            break;

        case 250:
            charsequence = resources.getText(R.string.r_string_difficult);
            break;

        case 249:
            charsequence = resources.getText(R.string.r_string_intermediate);
            break;

        case 248:
            charsequence = resources.getText(R.string.r_string_amateur);
            break;

        case 247:
            charsequence = resources.getText(R.string.r_string_novice);
            break;

        case 246:
            charsequence = resources.getText(R.string.r_string_beginner);
            break;

        case 245:
            charsequence = resources.getText(R.string.r_string_human_player_name2);
            break;

        case 244:
            charsequence = resources.getText(R.string.r_string_human_player_name);
            break;

        case 243:
            charsequence = resources.getText(R.string.r_cmd_dice_rolls);
            break;

        case 242:
            charsequence = resources.getText(R.string.r_string_dice_already_used);
            break;

        case 241:
            charsequence = resources.getText(R.string.r_string_no_moves_possible);
            break;

        case 240:
            charsequence = resources.getText(R.string.r_string_score_points);
            break;

        case 239:
            charsequence = resources.getText(R.string.r_string_score_backgammon);
            break;

        case 238:
            charsequence = resources.getText(R.string.r_string_score_gammon);
            break;

        case 237:
            charsequence = resources.getText(R.string.r_string_score_single);
            break;

        case 236:
            charsequence = resources.getText(R.string.r_string_score_won);
            break;

        case 235:
            charsequence = resources.getText(R.string.r_string_score);
            break;

        case 234:
            charsequence = resources.getText(R.string.r_cmd_score);
            break;

        case 233:
            charsequence = resources.getText(R.string.r_reset_score_dialog_info);
            break;

        case 232:
            charsequence = resources.getText(R.string.r_reset_score_dialog_title);
            break;

        case 231:
            charsequence = resources.getText(R.string.r_string_pip_count);
            break;

        case 230:
            charsequence = resources.getText(R.string.r_string_win_backgammon);
            break;

        case 229:
            charsequence = resources.getText(R.string.r_string_win_gammon);
            break;

        case 228:
            charsequence = resources.getText(R.string.r_string_win_single);
            break;

        case 227:
            charsequence = resources.getText(R.string.r_string_player_doubling);
            break;

        case 226:
            charsequence = resources.getText(R.string.r_string_a_doubles_b);
            break;

        case 225:
            charsequence = resources.getText(R.string.r_string_decline_double);
            break;

        case 224:
            charsequence = resources.getText(R.string.r_string_accepts_double);
            break;

        case 223:
            charsequence = resources.getText(R.string.r_string_oppo_doubling);
            break;

        case 222:
            charsequence = resources.getText(R.string.r_string_newgame_doubles_yes);
            break;

        case 221:
            charsequence = resources.getText(R.string.r_string_newgame_doubles_no);
            break;

        case 220:
            charsequence = resources.getText(R.string.r_string_newgame_doubles);
            break;

        case 219:
            charsequence = resources.getText(R.string.r_pip_count_dialog_title);
            break;

        case 218:
            charsequence = resources.getText(R.string.r_player_doubling_dialog_title);
            break;

        case 217:
            charsequence = resources.getText(R.string.r_declines_double_dialog_title);
            break;

        case 216:
            charsequence = resources.getText(R.string.r_accepts_double_dialog_title);
            break;

        case 215:
            charsequence = resources.getText(R.string.r_opposition_doubling_player_dialog_title);
            break;

        case 214:
            charsequence = resources.getText(R.string.r_play_doubles_dialog_title);
            break;

        case 213:
            charsequence = resources.getText(R.string.r_cmd_pip_count);
            break;

        case 212:
            charsequence = resources.getText(R.string.r_cmd_double);
            break;

        case 211:
            charsequence = resources.getText(R.string.r_cmd_undo_current_move);
            break;

        case 210:
            charsequence = resources.getText(R.string.r_string_opposition_team_name);
            break;

        case 209:
            charsequence = resources.getText(R.string.r_string_home_team_name);
            break;

        case 208:
            charsequence = resources.getText(R.string.R_STR_SHARE);
            break;

        case 207:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_15);
            break;

        case 206:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_14);
            break;

        case 205:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_13);
            break;

        case 204:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_12);
            break;

        case 203:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_11);
            break;

        case 202:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_10);
            break;

        case 201:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_9);
            break;

        case 200:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_8);
            break;

        case 199:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_7);
            break;

        case 198:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_6);
            break;

        case 197:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_5);
            break;

        case 196:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_4);
            break;

        case 195:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_3);
            break;

        case 194:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_2);
            break;

        case 193:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_APP_1);
            break;

        case 192:
            charsequence = resources.getText(R.string.R_STR_ANY_PLAYER);
            break;

        case 191:
            charsequence = resources.getText(R.string.R_STR_REMOTE_LEVEL);
            break;

        case 190:
            charsequence = resources.getText(R.string.R_STR_BOTH_TEAM_COLOUR);
            break;

        case 189:
            charsequence = resources.getText(R.string.R_STR_MY_GAMES);
            break;

        case 188:
            charsequence = resources.getText(R.string.R_STR_NO_GAMES);
            break;

        case 187:
            charsequence = resources.getText(R.string.R_STR_GAME_DELETED);
            break;

        case 186:
            charsequence = resources.getText(R.string.R_STR_DELETE_GAME_DIALOG_INFO);
            break;

        case 185:
            charsequence = resources.getText(R.string.R_STR_DELETE_GAME_DIALOG_TITLE);
            break;

        case 184:
            charsequence = resources.getText(R.string.R_STR_GAME_X);
            break;

        case 183:
            charsequence = resources.getText(R.string.R_STR_RESYNC_IN_SESSION);
            break;

        case 182:
            charsequence = resources.getText(R.string.R_STR_NEW_GAME_FOR_SESSION);
            break;

        case 181:
            charsequence = resources.getText(R.string.R_STR_NEW_MOVE_FOR_SESSION);
            break;

        case 180:
            charsequence = resources.getText(R.string.R_STR_XX_TOOK_BACK_MOVES);
            break;

        case 179:
            charsequence = resources.getText(R.string.R_STR_XX_STARTED_NEXT_GAME);
            break;

        case 178:
            charsequence = resources.getText(R.string.R_STR_XX_RESIGNED_FROM_GAME);
            break;

        case 177:
            charsequence = resources.getText(R.string.R_STR_NOT_LISTENING);
            break;

        case 176:
            charsequence = resources.getText(R.string.R_STR_CURRENTLY_LISTENING);
            break;

        case 175:
            charsequence = resources.getText(R.string.R_STR_RESYNCHING);
            break;

        case 174:
            charsequence = resources.getText(R.string.R_STR_WAITING_FOR_MOVE);
            break;

        case 173:
            charsequence = resources.getText(R.string.R_STR_MOVE_SENT);
            break;

        case 172:
            charsequence = resources.getText(R.string.R_STR_NEW_GAME_ACCEPTED);
            break;

        case 171:
            charsequence = resources.getText(R.string.R_STR_REMOTE_STOPPED_PLAYING_BALL);
            break;

        case 170:
            charsequence = resources.getText(R.string.R_STR_OTHER_SESSION_ERROR);
            break;

        case 169:
            charsequence = resources.getText(R.string.R_STR_REJECT_REMOTE_DIALOG_INFO);
            break;

        case 168:
            charsequence = resources.getText(R.string.R_STR_REJECT_REMOTE_DIALOG_TITLE);
            break;

        case 167:
            charsequence = resources.getText(R.string.R_STR_ACCEPT_SESSION_UNKNOWN_PLAYER);
            break;

        case 166:
            charsequence = resources.getText(R.string.R_STR_ACCEPT_SESSION_FROM);
            break;

        case 165:
            charsequence = resources.getText(R.string.R_STR_SESSION_ACCEPT_DIALOG_TITLE);
            break;

        case 164:
            charsequence = resources.getText(R.string.R_STR_SESSION_ACCEPT_BUTTONS_ACCEPT);
            break;

        case 163:
            charsequence = resources.getText(R.string.R_STR_SESSION_ACCEPT_BUTTONS_REJECT);
            break;

        case 162:
            charsequence = resources.getText(R.string.R_STR_SESSION_ACCEPT_BUTTONS_IGNORE);
            break;

        case 161:
            charsequence = resources.getText(R.string.R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_INFO);
            break;

        case 160:
            charsequence = resources.getText(R.string.R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_TITLE);
            break;

        case 159:
            charsequence = resources.getText(R.string.R_STR_REMOTE_SESSION_DELETED_DIALOG_INFO);
            break;

        case 158:
            charsequence = resources.getText(R.string.R_STR_REMOTE_SESSION_DELETED_DIALOG_TITLE);
            break;

        case 157:
            charsequence = resources.getText(R.string.R_STR_SESSION_REJECTED_DIALOG_INFO);
            break;

        case 156:
            charsequence = resources.getText(R.string.R_STR_SESSION_REJECTED_DIALOG_TITLE);
            break;

        case 155:
            charsequence = resources.getText(R.string.R_STR_IN_GAME_SYNC_FAILED_DIALOG_INFO);
            break;

        case 154:
            charsequence = resources.getText(R.string.R_STR_IN_GAME_SYNC_FAILED_DIALOG_TITLE);
            break;

        case 153:
            charsequence = resources.getText(R.string.R_STR_NEW_GAME_SYNC_FAILED_DIALOG_INFO);
            break;

        case 152:
            charsequence = resources.getText(R.string.R_STR_NEW_GAME_SYNC_FAILED_DIALOG_TITLE);
            break;

        case 151:
            charsequence = resources.getText(R.string.R_STR_RESUME_SESSION_DIALOG_INFO);
            break;

        case 150:
            charsequence = resources.getText(R.string.R_STR_RESUME_SESSION_DIALOG_TITLE);
            break;

        case 149:
            charsequence = resources.getText(R.string.R_STR_RESUME_FROM_END_GAME_DIALOG_INFO);
            break;

        case 148:
            charsequence = resources.getText(R.string.R_STR_RESUME_FROM_END_GAME_DIALOG_TITLE);
            break;

        case 147:
            charsequence = resources.getText(R.string.R_STR_RESIGN_SESSION_DIALOG_INFO);
            break;

        case 146:
            charsequence = resources.getText(R.string.R_STR_RESIGN_SESSION_DIALOG_TITLE);
            break;

        case 145:
            charsequence = resources.getText(R.string.R_STR_NO_SCORES_AVAILABLE);
            break;

        case 144:
            charsequence = resources.getText(R.string.R_STR_FRIENDS);
            break;

        case 143:
            charsequence = resources.getText(R.string.R_STR_24HRS);
            break;

        case 142:
            charsequence = resources.getText(R.string.R_STR_COUNTRY);
            break;

        case 141:
            charsequence = resources.getText(R.string.R_STR_WORLD);
            break;

        case 140:
            charsequence = resources.getText(R.string.R_STR_SUBMIT);
            break;

        case 139:
            charsequence = resources.getText(R.string.R_STR_LB_SCORE);
            break;

        case 138:
            charsequence = resources.getText(R.string.R_STR_LEADERBOARD);
            break;

        // Ids 137, 136 and 135 match the R_STR_INVITE_TO_DOWNLOAD constants but return an empty
        // string without any resource lookup.
        case 137:
            charsequence = "";
            break;

        case 136:
            charsequence = "";
            break;

        case 135:
            charsequence = "";
            break;

        case 134:
            charsequence = resources.getText(R.string.R_STR_PRODUCT_PRICE);
            break;

        case 133:
            charsequence = resources.getText(R.string.R_STR_REMOVE_ADVERTS);
            break;

        case 132:
            charsequence = resources.getText(R.string.R_STR_RESTORE);
            break;

        case 131:
            charsequence = resources.getText(R.string.R_STR_BUY_NOW);
            break;

        case 130:
            charsequence = resources.getText(R.string.R_STR_TIMED_OUT_MSG);
            break;

        case 129:
            charsequence = resources.getText(R.string.R_STR_NEW_SESSION_LEVEL_DIALOG_TITLE);
            break;

        case 128:
            charsequence = resources.getText(R.string.R_STR_NEWGAME_LEVEL);
            break;

        case 127:
            charsequence = resources.getText(R.string.R_STR_STATS_WINPERCENT);
            break;

        case 126:
            charsequence = resources.getText(R.string.R_STR_STATS_DRAWN);
            break;

        case 125:
            charsequence = resources.getText(R.string.R_STR_STATS_LOST);
            break;

        case 124:
            charsequence = resources.getText(R.string.R_STR_STATS_WON);
            break;

        case 123:
            charsequence = resources.getText(R.string.R_STR_STATS_LEVEL);
            break;

        case 122:
            charsequence = resources.getText(R.string.R_STR_STATS_TITLE);
            break;

        case 121:
            charsequence = resources.getText(R.string.R_STR_NEWGAME_XPORT);
            break;

        case 120:
            charsequence = resources.getText(R.string.R_STR_NEWGAME_AGAINST);
            break;

        case 119:
            charsequence = resources.getText(R.string.R_STR_NEWGAME_COLOUR);
            break;

        case 118:
            charsequence = resources.getText(R.string.R_STR_NEWGAME_NAME);
            break;

        case 117:
            charsequence = resources.getText(R.string.R_STR_NO_HINT_AVAIL);
            break;

        case 116:
            charsequence = resources.getText(R.string.R_STR_INV_SETUP);
            break;

        case 115:
            charsequence = resources.getText(R.string.R_STR_NO_THREATENED);
            break;

        case 114:
            charsequence = resources.getText(R.string.R_STR_STILL_IN_CHECK);
            break;

        case 113:
            charsequence = resources.getText(R.string.R_STR_CHECK);
            break;

        case 112:
            charsequence = resources.getText(R.string.R_STR_NO_LEGALMOVES);
            break;

        case 111:
            charsequence = resources.getText(R.string.R_STR_NO_PIECE_ONSQ);
            break;

        case 110:
            charsequence = resources.getText(R.string.R_STR_INVALID_PIECE);
            break;

        case 109:
            charsequence = resources.getText(R.string.R_STR_COMPUTER);
            break;

        case 108:
            charsequence = resources.getText(R.string.R_STR_HUMAN);
            break;

        case 107:
            charsequence = resources.getText(R.string.R_STR_RESUMING_GAME);
            break;

        case 106:
            charsequence = resources.getText(R.string.R_STR_GAME_PAUSED);
            break;

        case 105:
            charsequence = resources.getText(R.string.R_STR_MY_FIRST_GAME);
            break;

        case 104:
            charsequence = resources.getText(R.string.R_STR_OPPOSITIONS_TURN);
            break;

        case 103:
            charsequence = resources.getText(R.string.R_STR_RESUME_GAME_DIALOG_AFTER_ALL_MOVES);
            break;

        case 102:
            charsequence = resources.getText(R.string.R_STR_RESUME_GAME_DIALOG_FROM_DISPLAYED_POS);
            break;

        case 101:
            charsequence = resources.getText(R.string.R_STR_RESUME_GAME_DIALOG_FROM);
            break;

        case 100:
            charsequence = resources.getText(R.string.R_STR_RESUME_GAME_DIALOG_TITLE);
            break;

        case 99:
            charsequence = resources.getText(R.string.R_STR_MOVE_NOW);
            break;

        case 98:
            charsequence = resources.getText(R.string.R_STR_END_REVIEW);
            break;

        case 97:
            charsequence = resources.getText(R.string.R_STR_REVIEW);
            break;

        case 96:
            charsequence = resources.getText(R.string.R_STR_MOVE_NOTATION);
            break;

        case 95:
            charsequence = resources.getText(R.string.R_STR_PIECE_NAME);
            break;

        case 94:
            charsequence = resources.getText(R.string.R_STR_THREATENED_PIECES);
            break;

        case 93:
            charsequence = resources.getText(R.string.R_STR_SHOW_LAST_MOVE);
            break;

        case 92:
            charsequence = resources.getText(R.string.R_STR_PLAYER_DETAILS);
            break;

        case 91:
            charsequence = resources.getText(R.string.R_STR_PLAYER_DELETE);
            break;

        case 90:
            charsequence = resources.getText(R.string.R_STR_NEW_PLAYER);
            break;

        case 89:
            charsequence = resources.getText(R.string.R_STR_PLAYERS);
            break;

        case 88:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_FOOTER);
            break;

        case 87:
            charsequence = resources.getText(R.string.R_STR_CROSS_PROMO_HEADER);
            break;

        case 86:
            charsequence = resources.getText(R.string.R_STR_NO_FURTHER_MOVES);
            break;

        case 85:
            charsequence = resources.getText(R.string.R_STR_INVALID_MOVE);
            break;

        case 84:
            charsequence = resources.getText(R.string.R_STR_RESIGN_GAME_MESSAGE);
            break;

        case 83:
            charsequence = resources.getText(R.string.R_STR_RESIGN_GAME_TITLE);
            break;

        case 82:
            charsequence = resources.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_INFO);
            break;

        case 81:
            charsequence = resources.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_TITLE);
            break;

        case 80:
            charsequence = resources.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_INFO);
            break;

        case 79:
            charsequence = resources.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_TITLE);
            break;

        case 78:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_LOSE);
            break;

        case 77:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_AVG_SAME);
            break;

        case 76:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_AVG_DOWN);
            break;

        case 75:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_AVG_UP);
            break;

        case 74:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_NEW_PB);
            break;

        case 73:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_HIGHSCORE);
            break;

        case 72:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER_GENERAL);
            break;

        case 71:
            charsequence = resources.getText(R.string.R_STR_GAME_OVER);
            break;

        case 70:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_5);
            break;

        case 69:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_4);
            break;

        case 68:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_3);
            break;

        case 67:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_2);
            break;

        case 66:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_1);
            break;

        case 65:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_0);
            break;

        case 64:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_NAME_5);
            break;

        case 63:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_NAME_4);
            break;

        case 62:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_NAME_3);
            break;

        case 61:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_NAME_2);
            break;

        case 60:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_NAME_1);
            break;

        case 59:
            charsequence = resources.getText(R.string.R_STR_HIGHSCORE_NAME_0);
            break;

        case 58:
            charsequence = resources.getText(R.string.R_STR_PERSON_NAME_DIALOG_PROMPT);
            break;

        case 57:
            charsequence = resources.getText(R.string.R_STR_PERSON_NO_NAME);
            break;

        case 56:
            charsequence = resources.getText(R.string.R_STR_PLAYER);
            break;

        case 55:
            charsequence = resources.getText(R.string.R_STR_LANGUAGE_CODE);
            break;

        case 54:
            charsequence = resources.getText(R.string.R_STR_ADVERT_TEXT);
            break;

        case 53:
            charsequence = resources.getText(R.string.R_STR_GAME_INFO);
            break;

        case 52:
            charsequence = resources.getText(R.string.R_STR_PIECE_INFO);
            break;

        case 51:
            charsequence = resources.getText(R.string.R_STR_SOUNDS_HIGH);
            break;

        case 50:
            charsequence = resources.getText(R.string.R_STR_SOUNDS_MEDIUM);
            break;

        case 49:
            charsequence = resources.getText(R.string.R_STR_SOUNDS_LOW);
            break;

        case 48:
            charsequence = resources.getText(R.string.R_STR_SOUNDS_OFF);
            break;

        case 47:
            charsequence = resources.getText(R.string.R_STR_SOUNDS);
            break;

        case 46:
            charsequence = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_BACKGROUND);
            break;

        case 45:
            charsequence = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_PIECES);
            break;

        case 44:
            charsequence = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_BOARDS);
            break;

        case 43:
            charsequence = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_VIEW);
            break;

        case 42:
            charsequence = resources.getText(R.string.R_STR_PLAYER_NAME);
            break;

        case 41:
            charsequence = resources.getText(R.string.R_STR_SHOW_LEGAL_MOVES);
            break;

        case 40:
            charsequence = resources.getText(R.string.R_STR_VIEW);
            break;

        case 39:
            charsequence = resources.getText(R.string.R_STR_CANCEL_UNDO);
            break;

        case 38:
            charsequence = resources.getText(R.string.R_STR_REDO_ALL);
            break;

        case 37:
            charsequence = resources.getText(R.string.R_STR_UNDO_ALL);
            break;

        case 36:
            charsequence = resources.getText(R.string.R_STR_REDO);
            break;

        case 35:
            charsequence = resources.getText(R.string.R_STR_UNDO);
            break;

        case 34:
            charsequence = resources.getText(R.string.R_STR_HINT_PLAY_HINT);
            break;

        case 33:
            charsequence = resources.getText(R.string.R_STR_PLAY_HINT);
            break;

        case 32:
            charsequence = resources.getText(R.string.R_STR_HINT);
            break;

        case 31:
            charsequence = resources.getText(R.string.R_STR_MOVE);
            break;

        case 30:
            charsequence = resources.getText(R.string.R_STR_YES);
            break;

        case 29:
            charsequence = resources.getText(R.string.R_STR_NO);
            break;

        case 28:
            charsequence = resources.getText(R.string.R_STR_ON);
            break;

        case 27:
            charsequence = resources.getText(R.string.R_STR_OFF);
            break;

        case 26:
            charsequence = resources.getText(R.string.R_STR_PREFERENCES);
            break;

        case 25:
            charsequence = resources.getText(R.string.R_STR_STATISTICS);
            break;

        case 24:
            charsequence = resources.getText(R.string.R_STR_HIGH_SCORES);
            break;

        case 23:
            charsequence = resources.getText(R.string.R_STR_SWITCH_VIEW);
            break;

        case 22:
            charsequence = resources.getText(R.string.R_STR_SWITCH_BACKGROUND);
            break;

        case 21:
            charsequence = resources.getText(R.string.R_STR_SWITCH_PIECES);
            break;

        case 20:
            charsequence = resources.getText(R.string.R_STR_SWITCH_BOARDS);
            break;

        case 19:
            charsequence = resources.getText(R.string.R_STR_REPLAY_GAME);
            break;

        case 18:
            charsequence = resources.getText(R.string.R_STR_NEXT_GAME);
            break;

        case 17:
            charsequence = resources.getText(R.string.R_STR_ABOUT);
            break;

        case 16:
            charsequence = resources.getText(R.string.R_STR_VERSION);
            break;

        case 15:
            charsequence = resources.getText(R.string.R_STR_HELP);
            break;

        case 14:
            charsequence = resources.getText(R.string.R_STR_REGISTER);
            break;

        case 13:
            charsequence = resources.getText(R.string.R_STR_GAME_DETAILS);
            break;

        case 12:
            charsequence = resources.getText(R.string.R_STR_DELETE_GAME);
            break;

        case 11:
            charsequence = resources.getText(R.string.R_STR_NEW_GAME);
            break;

        case 10:
            charsequence = resources.getText(R.string.R_STR_PLAY);
            break;

        case 9:
            charsequence = resources.getText(R.string.R_STR_DONE);
            break;

        case 8:
            charsequence = resources.getText(R.string.R_STR_CHANGE);
            break;

        case 7:
            charsequence = resources.getText(R.string.R_STR_BACK);
            break;

        case 6:
            charsequence = resources.getText(R.string.R_STR_RESET);
            break;

        case 5:
            charsequence = resources.getText(R.string.R_STR_EXIT);
            break;

        case 3:
            charsequence = resources.getText(R.string.R_STR_RETRY);
            break;

        case 2:
            charsequence = resources.getText(R.string.R_STR_CANCEL);
            break;

        case 1:
            charsequence = resources.getText(R.string.R_STR_OK);
            break;

        case 0:
            charsequence = resources.getText(R.string.R_STR_OPTIONS);
            break;

        // Case 4 comes after case 0, but the order of cases in a switch has no effect on the
        // result.
        case 4:
            charsequence = resources.getText(R.string.R_STR_SONGS);
            break;

        // The fallback covers negatives, ids above 276, and any gap in the listed numbers.
        default:
            charsequence = resources.getText(R.string.R_STR_APP_TITLE);
            break;
        }
        // getText can return styled text, and toString drops the styling, leaving plain characters
        // for native.
        return charsequence.toString();
    }

    /**
     * Maps a logical sound id to a player slot and starts that player if it has finished
     * preparing. Three of the ids pick one of three variant slots at random on each call. Nothing
     * is queued: a request that cannot play now is dropped.
     */
    public void fromJNIPlaySound(int aSound)
    {
        int slot;

        // The AudioManager is looked up on every call. Only RINGER_MODE_NORMAL lets sounds play.
        AudioManager audiomanager = (AudioManager)iThreadContext.getSystemService(Context.AUDIO_SERVICE);
        // In silent or vibrate mode no effect plays.
        if (audiomanager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
            return;
        // aSound must be 0..12. Out-of-range ids return silently.
        if ((aSound < 0) || (aSound >= ELastSoundEffect))
        {
            return;
        }
        slot = -1;
        // Maps logical sound ids (the ESoundId values) to player slots (the ESndSys values). Ids
        // without a case leave slot at -1 and play nothing.
        switch (aSound)
        {
            case ESoundIdInvalidMove:
                slot = ESndSysInvalidMove;
                break;
            case ESoundIdGameOver:
                slot = ESndSysGameOver;
                break;
            case ESoundRollingDice:
                slot = ESndSysDiceRoll;
                break;
            case ESoundIdPiecePlaced:
                // nextInt(3) returns 0, 1 or 2, so a placed piece uses slot 4, 5 or 6. Computer
                // hits below use slots 10 to 12 and human hits use 7 to 9.
                slot = ESndSysPieceMove1 + iRandNo.nextInt(3);
                break;
            case ESoundComputerHitMove:
                slot = ESndSysComputerHit1 + iRandNo.nextInt(3);
                break;
            case ESoundHumanHitMove:
                slot = ESndSysHumanHit1 + iRandNo.nextInt(3);
                break;
        }
        if (slot >= 0)
        {
            // start() on a player that has finished playing starts it again from the beginning, so
            // each effect can be replayed without being prepared again.
            MediaPlayer mediaplayer = iMediaPlayers[slot];
            // A slot that was never filled, or whose player is still preparing, is skipped.
            if ((mediaplayer != null) && (iMediaPlayerSoundLoaded[slot] != 0))
                mediaplayer.start();
        }
    }

    /**
     * Converts the whole char array to a String in the public iPubnubData, replacing the previous
     * value. The int argument is ignored.
     */
    public void fromJNIPubnubData(char aData[], int i)
    {
        iPubnubData = new String(aData);
    }

    /**
     * Keeps the reasons for pausing background music as bits in the static iBackgroundMusicPaused:
     * 1 video ad, 2 user setting, 4 app paused, 8 looping required. Music plays only when no
     * reason bit is left. The player in slot 0 (ESndSysBackground) is the one controlled, and a
     * null slot makes every branch do nothing.
     */
    public void handlePauseResumeBackgroundMusic(int aSetFlags, int aClearFlags)
    {
        // Flags in aSetFlags are set and flags in aClearFlags are cleared in one step. Since &
        // binds tighter than |, this is aSetFlags | (~aClearFlags & old). Example: stored 5 (video
        // ad 1 plus app paused 4), aSetFlags = 0, aClearFlags = 4 gives 1, so music stays paused. A
        // later call with aClearFlags = 1 gives 0 and music restarts.
        int flags = aSetFlags | ~aClearFlags & iBackgroundMusicPaused;
        iBackgroundMusicPaused = flags;
        // Bit 8 takes the first branch, and then neither start nor pause runs on this call. If no
        // other bit is set, looping is turned on and the whole mask, bit 8 included, is reset to
        // 0. Example: stored 0 and aSetFlags 8 give flags 8, then 0 after stripping, so looping is
        // enabled and 0 is stored. With a null player the stored 8 stays, and the next call
        // retries. With 8|2 = 10 nothing happens and 10 stays stored.
        if ((flags & ESoundFlagDisableLoopingRequired) != 0)
        {
            flags &= ~(ESoundFlagDisableLoopingRequired);
            if (flags == 0)
            {
                MediaPlayer mediaplayer = iMediaPlayers[ESndSysBackground];
                if (mediaplayer != null)
                {
                    iBackgroundMusicPaused = 0;
                    mediaplayer.setLooping(true);
                }
            }
        }
        else if (flags == 0)
        {
            MediaPlayer mediaplayer = iMediaPlayers[ESndSysBackground];
            if (mediaplayer != null && !mediaplayer.isPlaying())
                mediaplayer.start();
        }
        else
        {
            MediaPlayer mediaplayer = iMediaPlayers[ESndSysBackground];
            if (mediaplayer != null && mediaplayer.isPlaying())
                mediaplayer.pause();
        }
    }

    /**
     * Called by GLSurfaceView on its rendering thread with the context current. All drawing
     * happens in JNIRender.
     */
    public void onDrawFrame(GL10 gl10)
    {
        JNIRender();
        iRenderCount++;
    }

    /**
     * Forwards a command to native code with the shared buffer. Commands 200 and 201 are
     * translated to native commands 2 and 3 and also update the animation pause bits, so the
     * values 200 and 201 themselves never reach native. Any other value goes through unchanged.
     */
    public void onHandleCommand(int aCommand)
    {
        // iGl is set only in onSurfaceCreated, so commands that arrive before the surface exists
        // are logged and dropped rather than queued.
        if (iGl == null)
        {
            Log.i("onHandleCommand", "iGl is NULL!");
            return;
        }
        if (aCommand == 200)
        {
            JNIHandleCommand(2, iPixels);
            // JNIExternalize runs after native command 2, so native handles the command before
            // this call.
            JNIExternalize();
            // The window focus bit is set and cleared separately, so the two reasons never
            // overwrite each other.
            iAnimationPaused |= KAnimPausedAppLifeCycle;
        } else
        if (aCommand == 201)
        {
            JNIHandleCommand(3, iPixels);
            // Only the lifecycle bit is cleared.
            iAnimationPaused &= ~KAnimPausedAppLifeCycle;
            // iClaimRewardRequired is a public field that this class only reads and resets. When
            // it is nonzero, the resume also sends native command 8 once and then clears the
            // field, so later resumes do not repeat it.
            if (iClaimRewardRequired != 0)
            {
                Log.i("AppRenderer", "claimReward was paused, poked it");
                JNIHandleCommand(8, iPixels);
                iClaimRewardRequired = 0;
            }
        } else
        {
            JNIHandleCommand(aCommand, iPixels);
        }
    }

    /**
     * Forwards the key code and up/down state unchanged with the shared iPixels buffer, as each
     * JNI call with an array parameter does.
     */
    public void onKeyEvent(int aKeyCode, int aKeyDown)
    {
        JNIKeyEvent(aKeyCode, aKeyDown, iPixels);
    }

    /**
     * Forwards the action and coordinates unchanged, with no scaling, together with the shared
     * buffer.
     */
    public void onPointerEvent(int aAction, int aX, int aY)
    {
        JNIPointerEvent(aAction, aX, aY, iPixels);
    }

    /**
     * Packs width into the low 16 bits and height into the high 16, and the banner size the same
     * way. Example: a 1080x1920 surface gives 1080 + (1920 << 16) = 125830200. Values of 65536 or
     * more would overflow into the next field.
     */
    public void onSurfaceChanged(GL10 gl10, int aWidth, int aHeight)
    {
        JNIResize(aWidth + (aHeight << 16), iBannerWidth + (iBannerHeight << 16), iPixels);
    }

    /**
     * GLSurfaceView calls this when the surface is created and again whenever the GL context is
     * recreated. Each call therefore builds a new scratch bitmap and buffer, replaces and reloads
     * the effect players (releasing the old ones), and calls JNIInit again with the new buffer.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig eglconfig)
    {
        iGl = gl;
        // The stride used in fromJNIDrawCharacter is the same KMaxCharacterWidth.
        iCanvasBitmap = Bitmap.createBitmap(KMaxCharacterWidth, KMaxCharacterHeight, android.graphics.Bitmap.Config.ARGB_8888);
        iThreadCanvas = new Canvas(iCanvasBitmap);
        // 16384 = 128 * 128, the size of the scratch bitmap, so a full-height glyph copy in
        // fromJNIDrawCharacter fits.
        iPixels = new int[16384];
        // The whole buffer is filled with one fixed value before JNIInit first receives it.
        Arrays.fill(iPixels, 0, 16384, -15584170);
        // Starts background preparation of effect slots 1 to 12. Slot 0, the background music
        // slot, is not loaded here.
        antiAndroidANRLoadingSounds(ESndSysInvalidMove, R.raw.invalidmove);

        antiAndroidANRLoadingSounds(ESndSysGameOver, R.raw.gameoverwin);
        //sounds
        antiAndroidANRLoadingSounds(ESndSysDiceRoll, R.raw.diceroll1);
        antiAndroidANRLoadingSounds(ESndSysPieceMove1, R.raw.placepiece1);
        antiAndroidANRLoadingSounds(ESndSysPieceMove2, R.raw.placepiece2);
        antiAndroidANRLoadingSounds(ESndSysPieceMove3, R.raw.placepiece3);
        antiAndroidANRLoadingSounds(ESndSysHumanHit1, R.raw.humanhit1);
        antiAndroidANRLoadingSounds(ESndSysHumanHit2, R.raw.humanhit2);
        antiAndroidANRLoadingSounds(ESndSysHumanHit3, R.raw.humanhit3);
        antiAndroidANRLoadingSounds(ESndSysComputerHit1, R.raw.computerhit1);
        antiAndroidANRLoadingSounds(ESndSysComputerHit2, R.raw.computerhit2);
        antiAndroidANRLoadingSounds(ESndSysComputerHit3, R.raw.computerhit3);
        // Covers every non-null slot, whatever its preparation state.
        for (int index = 0; index < ELastSoundEffect; index++)
        {
            MediaPlayer mediaplayer = iMediaPlayers[index];
            if (mediaplayer != null)
            {
                // Effects do not loop. On the music stream, effects follow the media volume.
                mediaplayer.setLooping(false);
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaplayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer thisMediaPlayer)
                    {
                    }
                });
                // Returning true reports the error as handled, so the player does not go on to
                // call its completion listener.
                mediaplayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer thisMediaPlayer, int errorCode, int extra)
                    {
                        return true;
                    }
                });
            }
        }

        // getParent of the files directory is the app's private data directory, so both paths sit
        // beside files/ rather than inside it.
        String basePath = iThreadContext.getFilesDir().getParent() + File.separator;
        String lobbyPath = basePath + "GameLobby.bin";
        String serverPath = basePath + "ZmGameServerZ.bin";
        int flags;
        // Bit 1 is always set. Tablets also set bit 2, giving 3. Privacy adds bit 4 and bit 8 is
        // always added. Example: a phone needing privacy gives 1 | 4 | 8 = 13, and a tablet
        // without it gives 3 | 8 = 11.
        if (iIsTablet > 0)
            flags = 3;
        else
            flags = 1;
        if (iPrivacyRequired > 0)
            flags |= 4;
        flags |= 8;
        // Called last, after the buffer exists and sound loading has started, so native code
        // receives a valid buffer on its first call.
        JNIInit(serverPath, lobbyPath, flags, iPixels);
    }

    /**
     * The lifecycle bit set by onHandleCommand is left untouched.
     */
    public void handleWindowFocusChanged(boolean hasFocus)
    {
        if (hasFocus)
        {
            // Only the focus bit is cleared.
            iAnimationPaused &= ~KAnimPausedWindowFocus;
        } else
        {
            // Losing focus sets only bit 1, so a pause set by the lifecycle command stays set.
            iAnimationPaused |= KAnimPausedWindowFocus;
        }
    }

    /**
     * Called from onHandleCommand right after native command 2.
     */
    private native void JNIExternalize();

    /**
     * Receives 2 and 3 (translated from 200 and 201), 8 for a pending reward, or any other command
     * value unchanged.
     */
    private native void JNIHandleCommand(int aCommand, int aPixels[]);

    /**
     * Called once per onSurfaceCreated with the two file paths and the flag mask built there.
     */
    private native void JNIInit(String aServerPath, String aLobbyPath, int aFlags, int aPixels[]);

    private native void JNIKeyEvent(int aKeyCode, int aKeyDown, int aPixels[]);

    private native void JNIPointerEvent(int aAction, int aX, int aY, int aPixels[]);

    /**
     * Called once per frame from onDrawFrame, which gives it no arguments.
     */
    private native void JNIRender();

    /**
     * Both size values arrive packed as width plus height shifted left 16.
     */
    private native void JNIResize(int aSize, int aBannerSize, int aPixels[]);

    /**
     * Called only after a successful upload, with the id that was requested and the texture's
     * pixel size.
     */
    private native void JNISetBitmapInfo(int aBitmapId, int aTextureName, int aWidth, int aHeight);

    /**
     * These values are shared with native and the handler. fromJNIDisplayDialog maps the
     * EJniShowDialog ids to the Activity's KDialogId codes.
     */
    private static final int EJniGetIntIsSignedIn = 0;
    /**
     * The what values on messages sent to the handler: 1 for the marketplace and 0 for dialogs.
     */
    public static final int EJniMsgLaunchMarketPlace = 1;
    public static final int EJniMsgShowDialog = 0;
    private static final int EJniShowDialogAppStarted = 4;
    private static final int EJniShowDialogBackgroundMusicAllowed = 5;
    private static final int EJniShowDialogBoadcast = 19;
    private static final int EJniShowDialogConnectToDataChannel = 16;
    private static final int EJniShowDialogConsent = 12;
    private static final int EJniShowDialogDisplayLeaderboard = 10;
    private static final int EJniShowDialogEditName = 22;
    private static final int EJniShowDialogExitRequested = 8;
    private static final int EJniShowDialogFindOnlinePlayer = 21;
    private static final int EJniShowDialogFindRemote = 20;
    private static final int EJniShowDialogGetIAPPrices = 2;
    private static final int EJniShowDialogInterstitialAd = 6;
    private static final int EJniShowDialogLobbyConnect = 13;
    private static final int EJniShowDialogLobbyDisconnect = 14;
    private static final int EJniShowDialogPrivacyDetails = 11;
    private static final int EJniShowDialogPurchaseIAPItem = 3;
    private static final int EJniShowDialogRateApplication = 23;
    private static final int EJniShowDialogRemoveAdverts = 7;
    private static final int EJniShowDialogRevertToPlayerLobby = 18;
    private static final int EJniShowDialogSendData = 17;
    private static final int EJniShowDialogSignInSignOut = 0;
    private static final int EJniShowDialogUpdateLeaderboard = 9;
    private static final int EJniShowDialogUpdatePlayerStats = 15;
    private static final int ELastMbmTexture = 12;
    /**
     * Sizes both sound arrays and bounds the ids that fromJNIPlaySound accepts (0 to 12).
     */
    private static final int ELastSoundEffect = 13;
    /**
     * fromJNILoadBitmap also accepts the unnamed ids 101 and 102, which fall between EMbmFont1 and
     * EMbmFont2.
     */
    private static final int EMbmFont1 = 100;
    private static final int EMbmFont2 = 104;
    private static final int EMbmTexture1 = 2;
    private static final int EMbmTexture10 = 11;
    private static final int EMbmTexture2 = 3;
    private static final int EMbmTexture3 = 4;
    private static final int EMbmTexture4 = 5;
    private static final int EMbmTexture5 = 6;
    private static final int EMbmTexture6 = 7;
    private static final int EMbmTexture7 = 8;
    private static final int EMbmTexture8 = 9;
    private static final int EMbmTexture9 = 10;
    /**
     * ESndSys values are indexes into iMediaPlayers. Slot 0 is the music slot used by
     * handlePauseResumeBackgroundMusic, and slots 1 to 12 hold the effects loaded in
     * onSurfaceCreated.
     */
    private static final int ESndSysBackground = 0;
    private static final int ESndSysComputerHit1 = 10;
    private static final int ESndSysComputerHit2 = 11;
    private static final int ESndSysComputerHit3 = 12;
    private static final int ESndSysDiceRoll = 3;
    private static final int ESndSysGameOver = 2;
    private static final int ESndSysHumanHit1 = 7;
    private static final int ESndSysHumanHit2 = 8;
    private static final int ESndSysHumanHit3 = 9;
    private static final int ESndSysInvalidMove = 1;
    private static final int ESndSysPieceMove1 = 4;
    private static final int ESndSysPieceMove2 = 5;
    private static final int ESndSysPieceMove3 = 6;
    private static final int ESoundComputerHitMove = 8;

    /**
     * Bits of iBackgroundMusicPaused used by handlePauseResumeBackgroundMusic. Bit 8 asks for
     * looping to be turned on rather than for a pause.
     */
    public static final int ESoundFlagDisableLoopingRequired = 8;
    public static final int ESoundFlagDisableUserSetting = 2;
    public static final int ESoundFlagDisableVideoAd = 1;
    public static final int ESoundFlagDisableAppPaused = 4;
    private static final int ESoundHumanHitMove = 9;
    /**
     * ESoundId values are what fromJNIPlaySound receives. 0 to 3 and 7 have no case there and play
     * nothing.
     */
    private static final int ESoundIdBackground = 0;
    private static final int ESoundIdDialogArrive = 1;
    private static final int ESoundIdDialogRemove = 2;
    private static final int ESoundIdGameOver = 5;
    private static final int ESoundIdInvalidMove = 4;
    private static final int ESoundIdMenuButton = 3;
    private static final int ESoundIdNewGameStarting = 7;
    private static final int ESoundIdPiecePlaced = 6;

    private static final int ESoundRollingDice = 10;

    /**
     * Bits of iAnimationPaused. They are separate so that focus and lifecycle changes do not
     * overwrite each other.
     */
    private static final int KAnimPausedAppLifeCycle = 2;
    private static final int KAnimPausedWindowFocus = 1;
    private static final int KGooglePlayCloudSlotId = 0;

    /**
     * The size of the scratch bitmap; the width is also the iPixels stride.
     */
    private static final int KMaxCharacterHeight = 128;
    private static final int KMaxCharacterWidth = 128;
    /**
     * The size of the font arrays.
     */
    private static final int KMaxFontListEntries = 24;
    /**
     * These R_ constants carry the same numbers as the cases in fromJNILoadString, but the switch
     * uses literals. A few names differ from the resource each number selects, for example 209 and
     * 244.
     */
    private static final int R_ACCEPTS_DOUBLE_DIALOG_TITLE = 216;
    private static final int R_CMD_DICE_ROLLS = 243;
    private static final int R_CMD_DOUBLE = 212;
    private static final int R_CMD_PIP_COUNT = 213;
    private static final int R_CMD_SCORE = 234;
    private static final int R_CMD_UNDO_CURRENT_MOVE = 211;
    private static final int R_DECLINES_DOUBLE_DIALOG_TITLE = 217;
    private static final int R_OPPOSITION_DOUBLING_PLAYER_DIALOG_TITLE = 215;
    private static final int R_PIP_COUNT_DIALOG_TITLE = 219;
    private static final int R_PLAYER_DOUBLING_DIALOG_TITLE = 218;
    private static final int R_PLAY_DOUBLES_DIALOG_TITLE = 214;
    private static final int R_RESET_SCORE_DIALOG_INFO = 233;
    private static final int R_RESET_SCORE_DIALOG_TITLE = 232;
    private static final int R_STRING_ACCEPTS_DOUBLE = 224;
    private static final int R_STRING_A_DOUBLES_B = 226;
    private static final int R_STRING_DECLINE_DOUBLE = 225;
    private static final int R_STRING_DICE_ALREADY_USED = 242;
    private static final int R_STRING_NEWGAME_DOUBLES = 220;
    private static final int R_STRING_NEWGAME_DOUBLES_NO = 221;
    private static final int R_STRING_NEWGAME_DOUBLES_YES = 222;
    private static final int R_STRING_NO_MOVES_POSSIBLE = 241;
    private static final int R_STRING_OPPO_DOUBLING = 223;
    private static final int R_STRING_PIP_COUNT = 231;
    private static final int R_STRING_PLAYER_DOUBLING = 227;
    private static final int R_STRING_SCORE = 235;
    private static final int R_STRING_SCORE_BACKGAMMON = 239;
    private static final int R_STRING_SCORE_GAMMON = 238;
    private static final int R_STRING_SCORE_POINTS = 240;
    private static final int R_STRING_SCORE_SINGLE = 237;
    private static final int R_STRING_SCORE_WON = 236;
    private static final int R_STRING_WIN_BACKGAMMON = 230;
    private static final int R_STRING_WIN_GAMMON = 229;
    private static final int R_STRING_WIN_SINGLE = 228;
    private static final int R_STR_24HRS = 143;
    private static final int R_STR_ABANDON_GAME_MESSAGE = 266;
    private static final int R_STR_ABANDON_GAME_TITLE = 265;
    private static final int R_STR_ABOUT = 17;
    private static final int R_STR_ACCEPT_SESSION_FROM = 166;
    private static final int R_STR_ACCEPT_SESSION_GAME_TYPE = 263;
    private static final int R_STR_ACCEPT_SESSION_UNKNOWN_PLAYER = 167;
    private static final int R_STR_ADVERT_TEXT = 54;
    private static final int R_STR_AMATEUR = 248;
    private static final int R_STR_ANY_PLAYER = 192;
    private static final int R_STR_APP_TITLE = 257;
    private static final int R_STR_APP_VERSION_INFO = 258;
    private static final int R_STR_BACK = 7;
    private static final int R_STR_BEGINNER = 246;
    private static final int R_STR_BOTH_TEAM_COLOUR = 190;
    private static final int R_STR_BUY_1000_TICKETZ = 275;
    private static final int R_STR_BUY_250_TICKETZ = 273;
    private static final int R_STR_BUY_500_TICKETZ = 274;
    private static final int R_STR_BUY_NOW = 131;
    private static final int R_STR_BUY_TICKETZ_TITLE = 272;
    private static final int R_STR_CANCEL = 2;

    private static final int R_STR_CANCEL_UNDO = 39;
    private static final int R_STR_CHANGE = 8;
    private static final int R_STR_CHECK = 113;
    private static final int R_STR_COMPUTER = 109;
    private static final int R_STR_CONSENT = 276;
    private static final int R_STR_COUNTRY = 142;
    private static final int R_STR_CROSS_PROMO_APP_1 = 193;
    private static final int R_STR_CROSS_PROMO_APP_10 = 202;
    private static final int R_STR_CROSS_PROMO_APP_11 = 203;
    private static final int R_STR_CROSS_PROMO_APP_12 = 204;
    private static final int R_STR_CROSS_PROMO_APP_13 = 205;
    private static final int R_STR_CROSS_PROMO_APP_14 = 206;
    private static final int R_STR_CROSS_PROMO_APP_15 = 207;
    private static final int R_STR_CROSS_PROMO_APP_2 = 194;
    private static final int R_STR_CROSS_PROMO_APP_3 = 195;
    private static final int R_STR_CROSS_PROMO_APP_4 = 196;
    private static final int R_STR_CROSS_PROMO_APP_5 = 197;
    private static final int R_STR_CROSS_PROMO_APP_6 = 198;
    private static final int R_STR_CROSS_PROMO_APP_7 = 199;
    private static final int R_STR_CROSS_PROMO_APP_8 = 200;
    private static final int R_STR_CROSS_PROMO_APP_9 = 201;
    private static final int R_STR_CROSS_PROMO_FOOTER = 88;
    private static final int R_STR_CROSS_PROMO_HEADER = 87;
    private static final int R_STR_CURRENTLY_LISTENING = 176;
    private static final int R_STR_DELETE_GAME = 12;
    private static final int R_STR_DELETE_GAME_DIALOG_INFO = 186;
    private static final int R_STR_DELETE_GAME_DIALOG_TITLE = 185;
    private static final int R_STR_DETAILS = 259;
    private static final int R_STR_DIFFICULT = 250;
    private static final int R_STR_DONE = 9;
    private static final int R_STR_END_REVIEW = 98;
    private static final int R_STR_EXIT = 5;
    private static final int R_STR_EXPERT = 251;
    private static final int R_STR_FRIENDS = 144;
    private static final int R_STR_GAME_DELETED = 187;
    private static final int R_STR_GAME_DETAILS = 13;
    private static final int R_STR_GAME_INFO = 53;
    private static final int R_STR_GAME_INFO_DESC_1 = 253;
    private static final int R_STR_GAME_INFO_DESC_2 = 254;
    private static final int R_STR_GAME_INFO_DESC_3 = 255;
    private static final int R_STR_GAME_INFO_DESC_4 = 256;
    private static final int R_STR_GAME_INFO_NEXT = 252;
    private static final int R_STR_GAME_OVER = 71;
    private static final int R_STR_GAME_OVER_AVG_DOWN = 76;
    private static final int R_STR_GAME_OVER_AVG_SAME = 77;
    private static final int R_STR_GAME_OVER_AVG_UP = 75;
    private static final int R_STR_GAME_OVER_GENERAL = 72;
    private static final int R_STR_GAME_OVER_HIGHSCORE = 73;
    private static final int R_STR_GAME_OVER_LOSE = 78;
    private static final int R_STR_GAME_OVER_NEW_PB = 74;
    private static final int R_STR_GAME_PAUSED = 106;
    private static final int R_STR_GAME_X = 184;
    private static final int R_STR_HELP = 15;
    private static final int R_STR_HIGHSCORE_NAME_0 = 59;
    private static final int R_STR_HIGHSCORE_NAME_1 = 60;
    private static final int R_STR_HIGHSCORE_NAME_2 = 61;
    private static final int R_STR_HIGHSCORE_NAME_3 = 62;
    private static final int R_STR_HIGHSCORE_NAME_4 = 63;
    private static final int R_STR_HIGHSCORE_NAME_5 = 64;
    private static final int R_STR_HIGHSCORE_SCORE_0 = 65;
    private static final int R_STR_HIGHSCORE_SCORE_1 = 66;
    private static final int R_STR_HIGHSCORE_SCORE_2 = 67;
    private static final int R_STR_HIGHSCORE_SCORE_3 = 68;
    private static final int R_STR_HIGHSCORE_SCORE_4 = 69;
    private static final int R_STR_HIGHSCORE_SCORE_5 = 70;
    private static final int R_STR_HIGH_SCORES = 24;
    private static final int R_STR_HINT = 32;
    private static final int R_STR_HINT_PLAY_HINT = 34;
    private static final int R_STR_HOME_TEAM_COLOUR = 209;
    private static final int R_STR_HUMAN = 108;
    private static final int R_STR_INTERMEDIATE = 249;
    private static final int R_STR_INVALID_MOVE = 85;
    private static final int R_STR_INVALID_PIECE = 110;

    /**
     * Ids 135 to 137 return an empty string in fromJNILoadString.
     */
    private static final int R_STR_INVITE_TO_DOWNLOAD = 135;
    private static final int R_STR_INVITE_TO_DOWNLOAD_DIALOG_INFO = 137;
    private static final int R_STR_INVITE_TO_DOWNLOAD_DIALOG_TITLE = 136;
    private static final int R_STR_INV_SETUP = 116;
    private static final int R_STR_IN_GAME_SYNC_FAILED_DIALOG_INFO = 155;
    private static final int R_STR_IN_GAME_SYNC_FAILED_DIALOG_TITLE = 154;
    private static final int R_STR_LANGUAGE_CODE = 55;
    private static final int R_STR_LB_SCORE = 139;
    private static final int R_STR_LEADERBOARD = 138;
    private static final int R_STR_MOVE = 31;
    private static final int R_STR_MOVE_NOTATION = 96;
    private static final int R_STR_MOVE_NOW = 99;
    private static final int R_STR_MOVE_SENT = 173;
    private static final int R_STR_MY_FIRST_GAME = 105;
    private static final int R_STR_MY_GAMES = 189;
    private static final int R_STR_NAME_PLAYER = 244;
    private static final int R_STR_NAME_PLAYER_2 = 245;
    private static final int R_STR_NEWGAME_AGAINST = 120;
    private static final int R_STR_NEWGAME_COLOUR = 119;
    private static final int R_STR_NEWGAME_LEVEL = 128;
    private static final int R_STR_NEWGAME_NAME = 118;
    private static final int R_STR_NEWGAME_XPORT = 121;
    private static final int R_STR_NEW_GAME = 11;

    private static final int R_STR_NEW_GAME_ACCEPTED = 172;
    private static final int R_STR_NEW_GAME_FOR_SESSION = 182;
    private static final int R_STR_NEW_GAME_SYNC_FAILED_DIALOG_INFO = 153;
    private static final int R_STR_NEW_GAME_SYNC_FAILED_DIALOG_TITLE = 152;
    private static final int R_STR_NEW_MOVE_FOR_SESSION = 181;
    private static final int R_STR_NEW_MOVE_FROM_PLAYER = 271;
    private static final int R_STR_NEW_PLAYER = 90;
    private static final int R_STR_NEW_SESSION_LEVEL_DIALOG_TITLE = 129;
    private static final int R_STR_NEXT_GAME = 18;
    private static final int R_STR_NO = 29;
    private static final int R_STR_NOT_LISTENING = 177;
    private static final int R_STR_NOVICE = 247;
    private static final int R_STR_NO_ADVERT_AVAILABLE = 270;
    private static final int R_STR_NO_FURTHER_MOVES = 86;
    private static final int R_STR_NO_GAMES = 188;
    private static final int R_STR_NO_HINT_AVAIL = 117;
    private static final int R_STR_NO_LEGALMOVES = 112;
    private static final int R_STR_NO_PIECE_ONSQ = 111;
    private static final int R_STR_NO_SCORES_AVAILABLE = 145;
    private static final int R_STR_NO_THREATENED = 115;


    private static final int R_STR_OFF = 27;
    private static final int R_STR_OK = 1;
    private static final int R_STR_ON = 28;
    private static final int R_STR_ONLINE = 264;
    private static final int R_STR_OPPOSITIONS_TURN = 104;
    private static final int R_STR_OPPO_TEAM_COLOUR = 210;
    private static final int R_STR_OPTIONS = 0;
    private static final int R_STR_OTHER_SESSION_ERROR = 170;
    private static final int R_STR_PERSON_NAME_DIALOG_PROMPT = 58;
    private static final int R_STR_PERSON_NO_NAME = 57;
    private static final int R_STR_PIECE_INFO = 52;
    private static final int R_STR_PIECE_NAME = 95;
    private static final int R_STR_PLAY = 10;
    private static final int R_STR_PLAYER = 56;
    private static final int R_STR_PLAYERS = 89;
    private static final int R_STR_PLAYER_DELETE = 91;
    private static final int R_STR_PLAYER_DETAILS = 92;
    private static final int R_STR_PLAYER_NAME = 42;
    private static final int R_STR_PLAY_HINT = 33;
    private static final int R_STR_PREFERENCES = 26;
    private static final int R_STR_PRIVACY = 262;
    private static final int R_STR_PRIVACY_1 = 260;
    private static final int R_STR_PRIVACY_2 = 261;
    private static final int R_STR_PRODUCT_PRICE = 134;
    private static final int R_STR_REDO = 36;
    private static final int R_STR_REDO_ALL = 38;
    private static final int R_STR_REGISTER = 14;
    private static final int R_STR_REJECT_REMOTE_DIALOG_INFO = 169;
    private static final int R_STR_REJECT_REMOTE_DIALOG_TITLE = 168;
    private static final int R_STR_REMOTE_LEVEL = 191;

    private static final int R_STR_REMOTE_SESSION_DELETED_DIALOG_INFO = 159;
    private static final int R_STR_REMOTE_SESSION_DELETED_DIALOG_TITLE = 158;
    private static final int R_STR_REMOTE_STOPPED_PLAYING_BALL = 171;
    private static final int R_STR_REMOVE_ADVERTS = 133;
    private static final int R_STR_REPLAY_GAME = 19;
    private static final int R_STR_RESET = 6;
    private static final int R_STR_RESET_HIGHSCORES_DIALOG_INFO = 80;
    private static final int R_STR_RESET_HIGHSCORES_DIALOG_TITLE = 79;

    private static final int R_STR_RESET_STATISTICS_DIALOG_INFO = 82;
    private static final int R_STR_RESET_STATISTICS_DIALOG_TITLE = 81;
    private static final int R_STR_RESIGN_GAME_MESSAGE = 84;
    private static final int R_STR_RESIGN_GAME_TITLE = 83;
    private static final int R_STR_RESIGN_SESSION_DIALOG_INFO = 147;
    private static final int R_STR_RESIGN_SESSION_DIALOG_TITLE = 146;
    private static final int R_STR_RESTORE = 132;
    private static final int R_STR_RESUME_FROM_END_GAME_DIALOG_INFO = 149;
    private static final int R_STR_RESUME_FROM_END_GAME_DIALOG_TITLE = 148;
    private static final int R_STR_RESUME_GAME_DIALOG_AFTER_ALL_MOVES = 103;
    private static final int R_STR_RESUME_GAME_DIALOG_FROM = 101;
    private static final int R_STR_RESUME_GAME_DIALOG_FROM_DISPLAYED_POS = 102;
    private static final int R_STR_RESUME_GAME_DIALOG_TITLE = 100;
    private static final int R_STR_RESUME_SESSION_DIALOG_INFO = 151;
    private static final int R_STR_RESUME_SESSION_DIALOG_TITLE = 150;
    private static final int R_STR_RESUMING_GAME = 107;
    private static final int R_STR_RESYNCHING = 175;
    private static final int R_STR_RESYNC_IN_SESSION = 183;
    private static final int R_STR_RETRY = 3;
    private static final int R_STR_REVIEW = 97;
    private static final int R_STR_SESSION_ACCEPT_BUTTONS_ACCEPT = 164;
    private static final int R_STR_SESSION_ACCEPT_BUTTONS_IGNORE = 162;
    private static final int R_STR_SESSION_ACCEPT_BUTTONS_REJECT = 163;
    private static final int R_STR_SESSION_ACCEPT_DIALOG_TITLE = 165;
    private static final int R_STR_SESSION_REJECTED_DIALOG_INFO = 157;
    private static final int R_STR_SESSION_REJECTED_DIALOG_TITLE = 156;

    private static final int R_STR_SHARE = 208;

    private static final int R_STR_SHOW_LAST_MOVE = 93;
    private static final int R_STR_SHOW_LEGAL_MOVES = 41;
    private static final int R_STR_SOUNDS = 47;
    private static final int R_STR_SOUNDS_HIGH = 51;
    private static final int R_STR_SOUNDS_LOW = 49;
    private static final int R_STR_SOUNDS_MEDIUM = 50;
    private static final int R_STR_SOUNDS_OFF = 48;
    private static final int R_STR_SONGS = 4;
    private static final int R_STR_STATISTICS = 25;
    private static final int R_STR_STATS_DRAWN = 126;
    private static final int R_STR_STATS_LEVEL = 123;
    private static final int R_STR_STATS_LOST = 125;
    private static final int R_STR_STATS_PLAYED = 267;
    private static final int R_STR_STATS_TITLE = 122;
    private static final int R_STR_STATS_WINPERCENT = 127;
    private static final int R_STR_STATS_WON = 124;
    private static final int R_STR_STILL_IN_CHECK = 114;
    private static final int R_STR_SUBMIT = 140;
    private static final int R_STR_SWITCH_BACKGROUND = 22;
    private static final int R_STR_SWITCH_BOARDS = 20;
    private static final int R_STR_SWITCH_PIECES = 21;
    private static final int R_STR_SWITCH_VIEW = 23;
    private static final int R_STR_THREATENED_PIECES = 94;
    private static final int R_STR_TICKETS_REQUIRED_INFO = 269;
    private static final int R_STR_TICKETS_REQUIRED_TITLE = 268;
    private static final int R_STR_TIMED_OUT_MSG = 130;
    private static final int R_STR_TOOLTIP_SWITCH_BACKGROUND = 46;
    private static final int R_STR_TOOLTIP_SWITCH_BOARDS = 44;
    private static final int R_STR_TOOLTIP_SWITCH_PIECES = 45;
    private static final int R_STR_TOOLTIP_SWITCH_VIEW = 43;
    private static final int R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_INFO = 161;
    private static final int R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_TITLE = 160;
    private static final int R_STR_UNDO = 35;
    private static final int R_STR_UNDO_ALL = 37;
    private static final int R_STR_VERSION = 16;
    private static final int R_STR_VIEW = 40;
    private static final int R_STR_WAITING_FOR_MOVE = 174;
    private static final int R_STR_WORLD = 141;
    private static final int R_STR_XX_RESIGNED_FROM_GAME = 178;
    private static final int R_STR_XX_STARTED_NEXT_GAME = 179;
    private static final int R_STR_XX_TOOK_BACK_MOVES = 180;
    private static final int R_STR_YES = 30;
    /**
     * The 128x128 ARGB_8888 scratch bitmap, drawn through iThreadCanvas. Both are null until
     * onSurfaceCreated and are replaced on each call to it.
     */
    private Bitmap iCanvasBitmap;
    private Canvas iThreadCanvas;
    private Context iThreadContext;
    private int iBannerWidth;
    private int iBannerHeight;
    private int iIsTablet;
    private int iPrivacyRequired;
    /**
     * 16384 ints shared with native code through every array-taking JNI call, and filled with
     * glyph pixels by fromJNIDrawCharacter. A new array replaces it on each onSurfaceCreated.
     */
    private int[] iPixels;
    /**
     * The GL object stored by onSurfaceCreated. onHandleCommand uses a null value to detect that
     * the surface does not exist yet.
     */
    private GL10 iGl;
    private int iTextureList[];
    private Paint[] iFontList;
    private int[] iFontListItemUsed;
    /**
     * Public text fields overwritten by fromJNIPubnubData and fromJNIDialogMessage, and left for
     * other classes to read.
     */
    public String iPubnubData;
    public int iClaimRewardRequired;
    public String iDialogText;
    private Handler iMessageHandler;
    private Random iRandNo;
    private MediaPlayer[] iMediaPlayers;
    private int[] iMediaPlayerSoundLoaded;
    /**
     * Static, so the music pause mask is shared by every instance and outlives any single
     * renderer.
     */
    private static int iBackgroundMusicPaused;
    /**
     * Static and public, so it is set outside this class. fromJNIGetInteger reports it as 1 or 0.
     */
    public static boolean iGooglePlayServicesConnected = false;
    private int iAnimationPaused;
    private int iRenderCount;
}
