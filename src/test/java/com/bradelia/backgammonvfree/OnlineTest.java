/*
 * Runs the app's online lobby, broadcast search and data channel against a local PubNub server,
 * with a second PubNub client acting as the other device. Numbered engine dialogs start each
 * online step. The engine log shows what reached the engine, and the other client's listener
 * records the joins, leaves, state changes, signals and messages it hears. Both clients deliver
 * callbacks asynchronously, so every check polls through await, which also idles the main looper
 * so the app's callbacks can run. tearDown destroys both clients, stops the server and clears the
 * origin property.
 */
package com.bradelia.backgammonvfree;

import com.google.gson.JsonObject;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bradelia.backgammonvfree.StartTest.engineLog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest
{
    /**
     * The other device meets the app on these channels, so they have to match the names the app
     * subscribes to.
     */
    private static final String KLobby = "BgmLobbyChannel";
    private static final String KBroadcast = "BgmPlayerBroadcastingChannel";
    /**
     * This uuid appears in engine log lines such as "online other-device" and in the data
     * channel's name.
     */
    private static final String KOther = "other-device";

    private PubNubServer iServer;
    private AppHost iHost;
    private String iGuid;
    /** The other device: a second real PubNub client, and what it received. */
    private PubNub iOther;
    /**
     * Copy-on-write, because PubNub callbacks add to the list from their own threads while await
     * reads it on the test thread.
     */
    private final List<String> iOtherHeard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the server take any free port. Its origin goes into pubnub.origin before
        // AppHost is built, so the app's client is set up against this server.
        iServer = new PubNubServer(0);
        System.setProperty("pubnub.origin", iServer.origin());
        iHost = new AppHost();
        // The name is set before any online dialog, so it shows as N in our lobby presence state.
        iHost.iView.setEditablePlayerName("Ann");
        // Our PubNub uuid; the expected log lines and data channel names are built from it.
        iGuid = iHost.iView.getDeviceOwnerGuid();
        PNConfiguration config = new PNConfiguration();
        config.setSubscribeKey("PUBNUB_SUBSCRIBE_KEY_PLACEHOLDER");
        config.setPublishKey("PUBNUB_PUBLISH_KEY_PLACEHOLDER");
        config.setUuid(KOther);
        // The filter keeps the other client from receiving what it published itself.
        config.setFilterExpression("uuid!='" + KOther + "'");
        config.setOrigin(iServer.origin());
        // TLS is off because the local server is reached over plain HTTP.
        config.setSecure(false);
        iOther = new PubNub(config);
        iOther.addListener(new SubscribeCallback()
            {
            @Override public void status(PubNub aPubNub, PNStatus aStatus) { }
            @Override public void message(PubNub aPubNub, PNMessageResult aMessage) { iOtherHeard.add("message " + aMessage.getPublisher() + " " + aMessage.getMessage().getAsString()); }
            @Override public void presence(PubNub aPubNub, PNPresenceEventResult aEvent) { iOtherHeard.add(aEvent.getEvent() + " " + aEvent.getChannel() + " " + aEvent.getUuid() + " " + aEvent.getState()); }
            @Override public void signal(PubNub aPubNub, PNSignalResult aSignal) { iOtherHeard.add("signal " + aSignal.getChannel() + " " + aSignal.getPublisher() + " " + aSignal.getMessage().getAsString()); }
            @Override public void user(PubNub aPubNub, PNUserResult aResult) { }
            @Override public void space(PubNub aPubNub, PNSpaceResult aResult) { }
            @Override public void membership(PubNub aPubNub, PNMembershipResult aResult) { }
            @Override public void messageAction(PubNub aPubNub, PNMessageActionResult aResult) { }
            });
    }

    @After
    public void tearDown()
    {
        // The app's client field can be null, so it is destroyed only when present.
        Object engine = Start.field(iHost.iActivity, "iPubNubEngine");
        if (engine != null)
            ((PubNub)engine).forceDestroy();
        iOther.forceDestroy();
        iServer.stop();
        System.clearProperty("pubnub.origin");
    }

    /** Waits for aCondition, letting the main looper run the clients' callbacks meanwhile. */
    private void await(String aWhat, Condition aCondition) throws Exception
    {
        // This is at most 200 rounds of 50 ms, about ten seconds. The final assert reports the
        // engine log if the condition never held.
        for (int i = 0; i < 200 && !aCondition.holds(); i++)
        {
            Thread.sleep(50);
            iHost.idle();
        }
        assertTrue(aWhat + " in " + engineLog(), aCondition.holds());
    }

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private void awaitEngine(String aLine) throws Exception
    {
        await(aLine, () -> engineLog().contains(aLine));
    }

    private void awaitOther(String aPrefix) throws Exception
    {
        awaitOther(aPrefix, 1);
    }

    /** Waits until the other device has heard aTimes events that start with aPrefix. */
    private void awaitOther(String aPrefix, int aTimes) throws Exception
    {
        // Counting matches lets a test wait for a second join or leave, not just the first.
        await(aPrefix + " heard by the other device " + iOtherHeard, () -> iOtherHeard.stream().filter(aHeard -> aHeard.startsWith(aPrefix)).count() >= aTimes);
    }

    private void send(int aId, String aData)
    {
        // The data is handed to the renderer before the dialog is shown, both in one GL-thread
        // run, so the dialog step finds it set.
        iHost.onGlThread(() -> { iHost.iView.iRenderer.fromJNIPubnubData(aData.toCharArray(), 0); iHost.iView.iRenderer.fromJNIDisplayDialog(aId, 0); });
    }

    private void otherJoins(String aChannel) throws Exception
    {
        iOther.subscribe().channels(Arrays.asList(aChannel)).withPresence().execute();
        // Waiting for the other client's own join ensures it is subscribed before the app acts.
        awaitOther("join " + aChannel + " " + KOther);
    }

    @Test
    public void lobbyShowsPlayersWithTheirStatisticsAndSharesOurOwn() throws Exception
    {
        iHost.engineDialog(13, 0);
        awaitEngine("online " + iGuid + " name=Ann level=0 played=0 won=0 drawn=0 lost=0");
        otherJoins(KLobby);
        awaitEngine("online other-device");
        JsonObject state = new JsonObject();
        // Each count is its letter minus 'A': L 11, P 15, W 22, D 3, X 23. These are the level,
        // played, won, drawn and lost values the engine line below has to show.
        for (String count : new String[] { "L", "P", "W", "D", "X" })
            state.addProperty(count, count.charAt(0) - 'A');
        state.addProperty("N", "Zed");
        iOther.setPresenceState().channels(Arrays.asList(KLobby)).state(state).sync();
        awaitEngine("online other-device name=Zed level=11 played=15 won=22 drawn=3 lost=23");
        // Dialog 15 makes the app publish its own statistics as presence state; the other device
        // hears it as a state change with every count 0.
        iHost.engineDialog(15, 0);
        awaitOther("state-change " + KLobby + " " + iGuid + " {\"L\":0,\"P\":0,\"W\":0,\"D\":0,\"X\":0,\"N\":\"Ann\"}");
        iOther.unsubscribe().channels(Arrays.asList(KLobby)).execute();
        awaitEngine("offline other-device");
        iOther.subscribe().channels(Arrays.asList(KLobby)).withPresence().execute();
        // This waits for the second lobby join, so the other device is back before dialog 14 makes
        // the app leave.
        awaitOther("join " + KLobby + " " + KOther, 2);
        iHost.engineDialog(14, 0);
        awaitOther("leave " + KLobby + " " + iGuid);
    }

    @Test
    public void broadcasterIsFoundUntilFindingStops() throws Exception
    {
        iHost.engineDialog(13, 0);
        otherJoins(KBroadcast);
        // Dialog 20 with 1 starts looking for a broadcaster; with 0 it stops, and the app leaves
        // the broadcast channel.
        iHost.engineDialog(20, 1);
        awaitEngine("broadcasting other-device");
        iHost.engineDialog(20, 0);
        awaitOther("leave " + KBroadcast + " " + iGuid);
    }

    @Test
    public void broadcastingEndsWhenTheFinderLeaves() throws Exception
    {
        iHost.engineDialog(13, 0);
        otherJoins(KBroadcast);
        // With dialog 19 the app broadcasts: it joins the broadcast channel and reports finishing
        // only when the other device leaves.
        iHost.engineDialog(19, 1);
        awaitOther("join " + KBroadcast + " " + iGuid);
        assertFalse(engineLog().contains("broadcasting finished"));
        iOther.unsubscribe().channels(Arrays.asList(KBroadcast)).execute();
        awaitEngine("broadcasting finished");
    }

    @Test
    public void dataChannelCarriesShortAndLongDataBothWaysUntilReverted() throws Exception
    {
        otherJoins(KLobby);
        iHost.engineDialog(13, 0);
        awaitEngine("online other-device");
        // Dialog 16 with "0:" and the other uuid makes the app signal the lobby and join the
        // channel named Bgm_ plus the other uuid and ours.
        send(16, "0:" + KOther);
        awaitOther("signal " + KLobby + " " + iGuid + " 0:" + KOther);
        String channel = "Bgm_" + KOther + iGuid;
        awaitEngine("joined data channel " + iGuid + " 1");
        otherJoins(channel);
        awaitEngine("joined data channel other-device 2");
        // Once it is on the data channel, the app leaves the lobby.
        awaitOther("leave " + KLobby + " " + iGuid);
        String longData = "a move that is longer than thirty characters";
        // The 12-character move goes out as a signal and the 44-character string as a published
        // message, as the two awaits below check.
        send(17, "6-1 13/7 8/7");
        send(17, longData);
        awaitOther("signal " + channel + " " + iGuid + " 6-1 13/7 8/7");
        awaitOther("message " + iGuid + " " + longData);
        iOther.signal().channel(channel).message("3-2").sync();
        JsonObject meta = new JsonObject();
        meta.addProperty("uuid", KOther);
        iOther.publish().channel(channel).meta(meta).message(longData + " back").sync();
        awaitEngine("data 3-2");
        awaitEngine("data " + longData + " back");
        // The engine gets only data from the other device, not the app's own signal echoed back.
        assertFalse(engineLog().contains("data 6-1 13/7 8/7"));
        iOther.unsubscribe().channels(Arrays.asList(channel)).execute();
        awaitEngine("left data channel other-device 1");
        // Dialog 18 with 1 reverts to the lobby; the other device hears the app's second lobby
        // join, and no failure may be reported.
        iHost.engineDialog(18, 1);
        awaitOther("join " + KLobby + " " + iGuid, 2);
        assertFalse(engineLog().contains("data channel failed"));
    }

    @Test
    public void refusedDataChannelIsReported() throws Exception
    {
        otherJoins(KLobby);
        iHost.engineDialog(13, 0);
        awaitEngine("online other-device");
        // The server refuses the data channel the app would join, so the invitation has to end
        // with the failure reported to the engine.
        iServer.denyChannel("Bgm_" + KOther + iGuid);
        send(16, "0:" + KOther);
        awaitEngine("data channel failed");
    }
}
