/*
 * Stand-in for the native game engine (libbackgammonv). It has no game: it keeps what the Java
 * side hands it, saves and restores that state in the server file, asks the renderer for what the
 * engine asks at start (textures, the app-started dialog, exit on back), and logs every call
 * through android.util.Log with the tag "Engine".
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define KTextLength 256

static pthread_mutex_t gLock = PTHREAD_MUTEX_INITIALIZER;
static char gServerPath[1024];
static char gLobbyPath[1024];
static int gInitFlags;
static char gGuid[KTextLength];
static char gPlayerName[KTextLength];
static char gPlatformName[KTextLength];
static char gFindText[KTextLength];
static int gMusic = 1;
static int gTickets;
static int gAdsRemoved;
static int gRewards;
static int gPaused;
static int gFrames;

static void Log(JNIEnv *aEnv, const char *aFormat, ...)
{
    char text[1024];
    va_list args;
    va_start(args, aFormat);
    vsnprintf(text, sizeof(text), aFormat, args);
    va_end(args);
    jclass log = (*aEnv)->FindClass(aEnv, "android/util/Log");
    jmethodID info = (*aEnv)->GetStaticMethodID(aEnv, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*aEnv)->NewStringUTF(aEnv, "Engine");
    jstring message = (*aEnv)->NewStringUTF(aEnv, text);
    (*aEnv)->CallStaticIntMethod(aEnv, log, info, tag, message);
    (*aEnv)->DeleteLocalRef(aEnv, message);
    (*aEnv)->DeleteLocalRef(aEnv, tag);
    (*aEnv)->DeleteLocalRef(aEnv, log);
}

static void CopyString(JNIEnv *aEnv, jstring aString, char *aTarget)
{
    aTarget[0] = 0;
    if (aString == NULL)
        return;
    const char *chars = (*aEnv)->GetStringUTFChars(aEnv, aString, NULL);
    snprintf(aTarget, KTextLength, "%s", chars);
    (*aEnv)->ReleaseStringUTFChars(aEnv, aString, chars);
}

static void CallRenderer(JNIEnv *aEnv, jobject aRenderer, const char *aMethod, const char *aSignature, ...)
{
    va_list args;
    va_start(args, aSignature);
    jclass renderer = (*aEnv)->GetObjectClass(aEnv, aRenderer);
    jmethodID method = (*aEnv)->GetMethodID(aEnv, renderer, aMethod, aSignature);
    (*aEnv)->CallVoidMethodV(aEnv, aRenderer, method, args);
    va_end(args);
}

static void ReadState(void)
{
    char line[KTextLength + 16];
    FILE *file = fopen(gServerPath, "r");
    if (file == NULL)
        return;
    while (fgets(line, sizeof(line), file) != NULL)
    {
        line[strcspn(line, "\n")] = 0;
        char *value = strchr(line, '=');
        if (value == NULL)
            continue;
        *value++ = 0;
        if (strcmp(line, "guid") == 0)
            snprintf(gGuid, KTextLength, "%s", value);
        else if (strcmp(line, "name") == 0)
            snprintf(gPlayerName, KTextLength, "%s", value);
        else if (strcmp(line, "find") == 0)
            snprintf(gFindText, KTextLength, "%s", value);
        else if (strcmp(line, "music") == 0)
            sscanf(value, "%d", &gMusic);
        else if (strcmp(line, "tickets") == 0)
            sscanf(value, "%d", &gTickets);
        else if (strcmp(line, "adsremoved") == 0)
            sscanf(value, "%d", &gAdsRemoved);
    }
    fclose(file);
}

static void MakeGuid(void)
{
    unsigned char bytes[16] = { 0 };
    FILE *random = fopen("/dev/urandom", "rb");
    if (random != NULL)
    {
        if (fread(bytes, 1, sizeof(bytes), random) != sizeof(bytes))
            bytes[0] ^= 1;
        fclose(random);
    }
    for (int i = 0; i < 16; i++)
        sprintf(gGuid + i * 2, "%02x", bytes[i]);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIInit(JNIEnv *aEnv, jobject aThis,
        jstring aServerPath, jstring aLobbyPath, jint aFlags, jintArray aPixels)
{
    static const int KBitmaps[] = { 2, 3, 4, 5, 100, 101, 102, 104 };
    pthread_mutex_lock(&gLock);
    const char *server = (*aEnv)->GetStringUTFChars(aEnv, aServerPath, NULL);
    const char *lobby = (*aEnv)->GetStringUTFChars(aEnv, aLobbyPath, NULL);
    snprintf(gServerPath, sizeof(gServerPath), "%s", server);
    snprintf(gLobbyPath, sizeof(gLobbyPath), "%s", lobby);
    (*aEnv)->ReleaseStringUTFChars(aEnv, aServerPath, server);
    (*aEnv)->ReleaseStringUTFChars(aEnv, aLobbyPath, lobby);
    gInitFlags = aFlags;
    gGuid[0] = 0;
    gPlayerName[0] = 0;
    gFindText[0] = 0;
    gMusic = 1;
    gTickets = 0;
    gAdsRemoved = 0;
    gRewards = 0;
    gPaused = 0;
    gFrames = 0;
    ReadState();
    if (gGuid[0] == 0)
        MakeGuid();
    int adsRemoved = gAdsRemoved;
    pthread_mutex_unlock(&gLock);
    Log(aEnv, "init server=%s lobby=%s flags=%d guid=%s name=%s tickets=%d adsremoved=%d pixels=%d",
            gServerPath, gLobbyPath, aFlags, gGuid, gPlayerName, gTickets, adsRemoved,
            aPixels == NULL ? 0 : (*aEnv)->GetArrayLength(aEnv, aPixels));
    for (int i = 0; i < 8; i++)
        CallRenderer(aEnv, aThis, "fromJNILoadBitmap", "(I)V", KBitmaps[i]);
    CallRenderer(aEnv, aThis, "fromJNIDisplayDialog", "(II)V", 4, adsRemoved);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIExternalize(JNIEnv *aEnv, jobject aThis)
{
    pthread_mutex_lock(&gLock);
    FILE *file = fopen(gServerPath, "w");
    if (file != NULL)
    {
        fprintf(file, "guid=%s\nname=%s\nfind=%s\nmusic=%d\ntickets=%d\nadsremoved=%d\n",
                gGuid, gPlayerName, gFindText, gMusic, gTickets, gAdsRemoved);
        fclose(file);
    }
    pthread_mutex_unlock(&gLock);
    Log(aEnv, "externalize %s %s", gServerPath, file == NULL ? "failed" : "written");
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIHandleCommand(JNIEnv *aEnv, jobject aThis,
        jint aCommand, jintArray aPixels)
{
    pthread_mutex_lock(&gLock);
    switch (aCommand)
    {
    case 1:
        gAdsRemoved = 1;
        break;
    case 2:
        gPaused = 1;
        break;
    case 3:
        gPaused = 0;
        break;
    case 8:
        gRewards++;
        break;
    case 12:
        gTickets += 250;
        break;
    case 13:
        gTickets += 500;
        break;
    case 14:
        gTickets += 1000;
        break;
    }
    pthread_mutex_unlock(&gLock);
    Log(aEnv, "command %d paused=%d tickets=%d adsremoved=%d rewards=%d", aCommand, gPaused, gTickets, gAdsRemoved, gRewards);
    // Once adverts are paid for, the engine asks the Java side to take them off the screen.
    if (aCommand == 1)
        CallRenderer(aEnv, aThis, "fromJNIDisplayDialog", "(II)V", 7, 0);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIKeyEvent(JNIEnv *aEnv, jobject aThis,
        jint aKeyCode, jint aDown, jintArray aPixels)
{
    Log(aEnv, "key %d down=%d", aKeyCode, aDown);
    // The back key asks the Java side to end the app.
    if (aKeyCode == 4 && aDown != 0)
        CallRenderer(aEnv, aThis, "fromJNIDisplayDialog", "(II)V", 8, 0);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIPointerEvent(JNIEnv *aEnv, jobject aThis,
        jint aAction, jint aX, jint aY, jintArray aPixels)
{
    Log(aEnv, "pointer action=%d x=%d y=%d", aAction, aX, aY);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIRender(JNIEnv *aEnv, jobject aThis)
{
    pthread_mutex_lock(&gLock);
    int frames = ++gFrames;
    pthread_mutex_unlock(&gLock);
    Log(aEnv, "render frame=%d", frames);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNIResize(JNIEnv *aEnv, jobject aThis,
        jint aSize, jint aBannerSize, jintArray aPixels)
{
    Log(aEnv, "resize %dx%d banner %dx%d", aSize & 0xffff, aSize >> 16, aBannerSize & 0xffff, aBannerSize >> 16);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppRenderer_JNISetBitmapInfo(JNIEnv *aEnv, jobject aThis,
        jint aBitmap, jint aTexture, jint aWidth, jint aHeight)
{
    Log(aEnv, "bitmap %d texture=%d size=%dx%d", aBitmap, aTexture, aWidth, aHeight);
}

/* AppGLSurfaceView: values between the Activity and the engine */

static void SetText(JNIEnv *aEnv, jstring aText, char *aTarget, const char *aWhat)
{
    pthread_mutex_lock(&gLock);
    CopyString(aEnv, aText, aTarget);
    pthread_mutex_unlock(&gLock);
    Log(aEnv, "%s %s", aWhat, aTarget);
}

static jstring GetText(JNIEnv *aEnv, char *aSource)
{
    char copy[KTextLength];
    pthread_mutex_lock(&gLock);
    snprintf(copy, sizeof(copy), "%s", aSource);
    pthread_mutex_unlock(&gLock);
    return (*aEnv)->NewStringUTF(aEnv, copy);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_setIapItemPrice(JNIEnv *aEnv, jobject aThis,
        jint aItem, jstring aPrice)
{
    char price[KTextLength];
    CopyString(aEnv, aPrice, price);
    Log(aEnv, "price item=%d %s", aItem, price);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_setInterstitialAvailable(JNIEnv *aEnv, jobject aThis,
        jint aInterstitial, jint aRewarded)
{
    Log(aEnv, "adverts available interstitial=%d rewarded=%d", aInterstitial, aRewarded);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_setPlatformPlayerName(JNIEnv *aEnv, jobject aThis,
        jstring aName)
{
    SetText(aEnv, aName, gPlatformName, "platform name");
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_setFindOnlinePlayerText(JNIEnv *aEnv, jobject aThis,
        jstring aText)
{
    SetText(aEnv, aText, gFindText, "find text");
}

JNIEXPORT jstring JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_getEditablePlayerName(JNIEnv *aEnv, jobject aThis)
{
    return GetText(aEnv, gPlayerName);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_setEditablePlayerName(JNIEnv *aEnv, jobject aThis,
        jstring aName)
{
    SetText(aEnv, aName, gPlayerName, "player name");
}

JNIEXPORT jint JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_getBackgroundMusicState(JNIEnv *aEnv, jobject aThis)
{
    return gMusic;
}

JNIEXPORT jstring JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_getDeviceOwnerGuid(JNIEnv *aEnv, jobject aThis)
{
    return GetText(aEnv, gGuid);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_getPlayerStatistics(JNIEnv *aEnv, jobject aThis,
        jobject aStatistics)
{
    // The stand-in plays no games, so only the name and guid are set; the counts stay 0.
    jclass statistics = (*aEnv)->GetObjectClass(aEnv, aStatistics);
    jfieldID name = (*aEnv)->GetFieldID(aEnv, statistics, "iName", "Ljava/lang/String;");
    jfieldID guid = (*aEnv)->GetFieldID(aEnv, statistics, "iGuid", "Ljava/lang/String;");
    (*aEnv)->SetObjectField(aEnv, aStatistics, name, GetText(aEnv, gPlayerName));
    (*aEnv)->SetObjectField(aEnv, aStatistics, guid, GetText(aEnv, gGuid));
    Log(aEnv, "statistics asked");
}

/** Logs aWhat and aText, and aValue unless it is negative. */
static void LogText(JNIEnv *aEnv, const char *aWhat, jstring aText, int aValue)
{
    char text[KTextLength];
    CopyString(aEnv, aText, text);
    Log(aEnv, aValue < 0 ? "%s %s" : "%s %s %d", aWhat, text, aValue);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_playerOnline__Ljava_lang_String_2(JNIEnv *aEnv, jobject aThis,
        jstring aGuid)
{
    LogText(aEnv, "online", aGuid, -1);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_playerOnline__Lcom_bradelia_backgammonvfree_ConnectedPlayerStatistics_2(
        JNIEnv *aEnv, jobject aThis, jobject aStatistics)
{
    char name[KTextLength];
    char guid[KTextLength];
    int counts[5];
    static const char *KCounts[] = { "iLevel", "iPlayed", "iWon", "iDrawn", "iLost" };
    jclass statistics = (*aEnv)->GetObjectClass(aEnv, aStatistics);
    CopyString(aEnv, (*aEnv)->GetObjectField(aEnv, aStatistics, (*aEnv)->GetFieldID(aEnv, statistics, "iName", "Ljava/lang/String;")), name);
    CopyString(aEnv, (*aEnv)->GetObjectField(aEnv, aStatistics, (*aEnv)->GetFieldID(aEnv, statistics, "iGuid", "Ljava/lang/String;")), guid);
    for (int i = 0; i < 5; i++)
        counts[i] = (*aEnv)->GetIntField(aEnv, aStatistics, (*aEnv)->GetFieldID(aEnv, statistics, KCounts[i], "I"));
    Log(aEnv, "online %s name=%s level=%d played=%d won=%d drawn=%d lost=%d", guid, name,
            counts[0], counts[1], counts[2], counts[3], counts[4]);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_playerOffline(JNIEnv *aEnv, jobject aThis, jstring aGuid)
{
    LogText(aEnv, "offline", aGuid, -1);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_playerBroadcasting(JNIEnv *aEnv, jobject aThis, jstring aGuid)
{
    LogText(aEnv, "broadcasting", aGuid, -1);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_finishBroadcasting(JNIEnv *aEnv, jobject aThis)
{
    Log(aEnv, "broadcasting finished");
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_dataChannelFailed(JNIEnv *aEnv, jobject aThis)
{
    Log(aEnv, "data channel failed");
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_dataArrived(JNIEnv *aEnv, jobject aThis, jstring aData)
{
    LogText(aEnv, "data", aData, -1);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_playerJoinedDataChannel(JNIEnv *aEnv, jobject aThis,
        jstring aGuid, jint aOccupancy)
{
    LogText(aEnv, "joined data channel", aGuid, aOccupancy);
}

JNIEXPORT void JNICALL Java_com_bradelia_backgammonvfree_AppGLSurfaceView_playerLeftDataChannel(JNIEnv *aEnv, jobject aThis,
        jstring aGuid, jint aOccupancy)
{
    LogText(aEnv, "left data channel", aGuid, aOccupancy);
}
