/*
 * Stand-in for the PubNub network, which cannot be reached here: a small HTTP server on 127.0.0.1
 * that speaks the calls pubnub-gson 4.31.3 makes (subscribe long poll with "-pnpres" presence
 * events, leave, heartbeat, here_now with state, set state, signal, and publish with meta
 * filtered by each subscriber's filter expression). It keeps everything in memory. Run on its own
 * with "./start.sh pubnub-server PORT"; the app uses it when -Dpubnub.origin=127.0.0.1:PORT is
 * set. A test's own call can make subscribes to one channel fail (denyChannel).
 */
package com.bradelia.backgammonvfree;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PubNubServer
{
    private static final long KLongPollMillis = 5000;
    private static final Pattern KFilter = Pattern.compile("\\s*(\\w+)\\s*(==|!=)\\s*'([^']*)'\\s*");

    private final HttpServer iServer;
    /** Every message, signal and presence event, in timetoken order. */
    private final List<JsonObject> iMessages = new ArrayList<>();
    /** Channel to the uuids present on it. */
    private final Map<String, Set<String>> iOccupants = new HashMap<>();
    /** Presence state by channel and uuid, as key(channel, uuid). */
    private final Map<String, JsonElement> iStates = new HashMap<>();
    /** When each uuid last subscribed or sent a heartbeat, and the heartbeat it asked for, in ms. */
    private final Map<String, long[]> iLastSeen = new HashMap<>();
    private long iTimetoken = System.currentTimeMillis() * 10000;
    private String iDeniedChannel;

    public PubNubServer(int aPort) throws IOException
    {
        iServer = HttpServer.create(new InetSocketAddress("127.0.0.1", aPort), 0);
        iServer.setExecutor(Executors.newCachedThreadPool(aRunnable ->
            {
            Thread thread = new Thread(aRunnable, "pubnub-server");
            thread.setDaemon(true);
            return thread;
            }));
        iServer.createContext("/", this::handle);
        iServer.start();
    }

    public static void main(String[] aArgs) throws IOException
    {
        PubNubServer server = new PubNubServer(aArgs.length > 0 ? Integer.parseInt(aArgs[0]) : 0);
        System.out.println("pubnub-server on " + server.origin());
    }

    /** The origin to give the app, as -Dpubnub.origin. */
    public String origin()
    {
        return "127.0.0.1:" + iServer.getAddress().getPort();
    }

    public void stop()
    {
        iServer.stop(0);
    }

    /** For tests only: subscribes that name aChannel are refused (403), as without access. */
    public synchronized void denyChannel(String aChannel)
    {
        iDeniedChannel = aChannel;
    }

    private static String decode(String aText)
    {
        return URLDecoder.decode(aText.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange aExchange) throws IOException
    {
        String[] path = aExchange.getRequestURI().getRawPath().split("/");
        for (int i = 0; i < path.length; i++)
            path[i] = decode(path[i]);
        Map<String, String> query = new HashMap<>();
        String rawQuery = aExchange.getRequestURI().getRawQuery();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&"))
            {
                int equals = pair.indexOf('=');
                if (equals > 0)
                    query.put(pair.substring(0, equals), decode(pair.substring(equals + 1)));
            }
        String uuid = query.get("uuid");
        seen(path.length > 4 && path[2].equals("presence") ? path[4] : path.length > 3 ? path[3] : "", uuid, query.get("heartbeat"));
        int status = 200;
        String body;
        try
        {
            // "", "v2", "subscribe", subKey, channels, "0"
            if (path[1].equals("v2") && path[2].equals("subscribe"))
            {
                List<String> channels = Arrays.asList(path[4].split(","));
                synchronized (this)
                {
                    if (iDeniedChannel != null && channels.contains(iDeniedChannel))
                        status = 403;
                }
                body = status == 403
                        ? "{\"status\":403,\"error\":true,\"message\":\"Forbidden\",\"service\":\"Access Manager\"}"
                        : subscribe(path[3], channels, uuid, query);
            }
            // "", "v2", "presence", "sub-key", subKey, "channel", channels, ...
            else if (path[1].equals("v2") && path[2].equals("presence") && path.length > 7 && path[7].equals("leave"))
                body = leave(path[4], Arrays.asList(path[6].split(",")), uuid);
            else if (path[1].equals("v2") && path[2].equals("presence") && path.length > 7 && path[7].equals("heartbeat"))
                body = "{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\"}";
            else if (path[1].equals("v2") && path[2].equals("presence") && path.length > 9 && path[9].equals("data"))
                body = setState(path[4], Arrays.asList(path[6].split(",")), path[8], JsonParser.parseString(query.get("state")));
            else if (path[1].equals("v2") && path[2].equals("presence") && path[3].equals("sub_key"))
                body = hereNow(path[6], "1".equals(query.get("state")));
            // "", "signal" | "publish", pubKey, subKey, "0", channel, "0", payload
            else if (path[1].equals("signal") || path[1].equals("publish"))
                body = publish(path[3], path[5], uuid, JsonParser.parseString(path[7]),
                        query.containsKey("meta") ? JsonParser.parseString(query.get("meta")) : null, path[1].equals("signal") ? 1 : 0);
            else
            {
                status = 404;
                body = "{\"status\":404,\"error\":true,\"message\":\"Not Found\"}";
            }
        }
        catch (InterruptedException aInterrupted)
        {
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        aExchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = aExchange.getResponseBody())
        {
            aExchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        }
        catch (IOException aClientGone)
        {
            // The client cancelled the long poll, as it does on every change of subscription.
        }
    }

    private synchronized String subscribe(String aSubKey, List<String> aChannels, String aUuid, Map<String, String> aQuery)
            throws InterruptedException
    {
        // The handshake (tt=0) only gives the current timetoken; the long poll that follows joins.
        String timetoken = aQuery.get("tt");
        if (timetoken == null || timetoken.equals("0"))
            return envelope(iTimetoken, new JsonArray());
        JsonObject states = aQuery.containsKey("state") ? JsonParser.parseString(aQuery.get("state")).getAsJsonObject() : new JsonObject();
        for (String channel : aChannels)
        {
            if (channel.endsWith("-pnpres"))
                continue;
            if (states.has(channel))
                iStates.put(key(channel, aUuid), states.get(channel));
            if (iOccupants.computeIfAbsent(channel, aKey -> new LinkedHashSet<>()).add(aUuid))
                presence(aSubKey, channel, "join", aUuid, iStates.get(key(channel, aUuid)));
        }
        long since = Long.parseLong(timetoken);
        long deadline = System.currentTimeMillis() + KLongPollMillis;
        while (true)
        {
            JsonArray found = new JsonArray();
            for (JsonObject message : iMessages)
                if (message.getAsJsonObject("p").get("t").getAsLong() > since && aChannels.contains(message.get("c").getAsString())
                        && passes(aQuery.get("filter-expr"), message))
                    found.add(message);
            if (found.size() > 0 || System.currentTimeMillis() >= deadline)
                return envelope(iTimetoken, found);
            wait(Math.max(1, deadline - System.currentTimeMillis()));
        }
    }

    /** A message with meta reaches a subscriber only if it passes the subscriber's filter. */
    private static boolean passes(String aFilter, JsonObject aMessage)
    {
        if (aFilter == null || !aMessage.has("u") || !aMessage.get("u").isJsonObject())
            return true;
        Matcher filter = KFilter.matcher(aFilter);
        // Only a single comparison of one meta key with a quoted string, by == or !=, is
        // understood here, while PubNub's filter language also has && and ||, other operators and
        // numbers; any expression this pattern cannot match lets every message through.
        if (!filter.matches())
            return true;
        JsonElement value = aMessage.getAsJsonObject("u").get(filter.group(1));
        boolean equal = value != null && value.getAsString().equals(filter.group(3));
        return filter.group(2).equals("==") == equal;
    }

    /**
     * Notes that aUuid is still there, and times out those not seen for the heartbeat they asked
     * for (300 s by default), as the network does with a device that went away without leaving.
     */
    private synchronized void seen(String aSubKey, String aUuid, String aHeartbeat)
    {
        long now = System.currentTimeMillis();
        if (aUuid != null)
            iLastSeen.put(aUuid, new long[] { now, aHeartbeat == null ? 300000 : Long.parseLong(aHeartbeat) * 1000 });
        // Timeouts are checked only when some request arrives, unlike PubNub, which times out a
        // silent uuid by itself, so a timeout event waits for any client's next call.
        for (Map.Entry<String, Set<String>> channel : iOccupants.entrySet())
            for (String occupant : new ArrayList<>(channel.getValue()))
            {
                long[] seen = iLastSeen.get(occupant);
                if (seen != null && now - seen[0] > seen[1])
                {
                    channel.getValue().remove(occupant);
                    iStates.remove(key(channel.getKey(), occupant));
                    presence(aSubKey, channel.getKey(), "timeout", occupant, null);
                }
            }
    }

    private static String key(String aChannel, String aUuid)
    {
        return aChannel + "\n" + aUuid;
    }

    private static String envelope(long aTimetoken, JsonArray aMessages)
    {
        JsonObject t = new JsonObject();
        t.addProperty("t", aTimetoken);
        t.addProperty("r", 1);
        JsonObject envelope = new JsonObject();
        envelope.add("t", t);
        envelope.add("m", aMessages);
        return envelope.toString();
    }

    private long add(String aSubKey, String aChannel, String aPublisher, JsonElement aPayload, JsonElement aMeta, Integer aType)
    {
        JsonObject message = new JsonObject();
        JsonObject published = new JsonObject();
        published.addProperty("t", ++iTimetoken);
        published.addProperty("r", 1);
        message.addProperty("a", "1");
        message.addProperty("f", "0");
        if (aPublisher != null)
            message.addProperty("i", aPublisher);
        message.add("p", published);
        message.addProperty("k", aSubKey);
        message.addProperty("c", aChannel);
        message.add("d", aPayload);
        if (aMeta != null)
            message.add("u", aMeta);
        if (aType != null)
            message.addProperty("e", aType);
        iMessages.add(message);
        notifyAll();
        return iTimetoken;
    }

    private void presence(String aSubKey, String aChannel, String aAction, String aUuid, JsonElement aState)
    {
        JsonObject event = new JsonObject();
        event.addProperty("action", aAction);
        event.addProperty("uuid", aUuid);
        event.addProperty("timestamp", System.currentTimeMillis() / 1000);
        event.addProperty("occupancy", iOccupants.getOrDefault(aChannel, new HashSet<>()).size());
        if (aState != null)
            event.add("data", aState);
        add(aSubKey, aChannel + "-pnpres", null, event, null, null);
    }

    private synchronized String leave(String aSubKey, List<String> aChannels, String aUuid)
    {
        for (String channel : aChannels)
        {
            iStates.remove(key(channel, aUuid));
            if (iOccupants.getOrDefault(channel, new HashSet<>()).remove(aUuid))
                presence(aSubKey, channel, "leave", aUuid, null);
        }
        return "{\"status\":200,\"message\":\"OK\",\"action\":\"leave\",\"service\":\"Presence\"}";
    }

    private synchronized String setState(String aSubKey, List<String> aChannels, String aUuid, JsonElement aState)
    {
        for (String channel : aChannels)
        {
            iStates.put(key(channel, aUuid), aState);
            presence(aSubKey, channel, "state-change", aUuid, aState);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "OK");
        reply.add("payload", aState);
        reply.addProperty("service", "Presence");
        return reply.toString();
    }

    /**
     * aChannel is taken whole from the path, so a comma-separated list is looked up as one channel
     * name and finds no occupants, where PubNub answers here_now for several channels at once.
     */
    private synchronized String hereNow(String aChannel, boolean aWithState)
    {
        JsonArray uuids = new JsonArray();
        Set<String> occupants = iOccupants.getOrDefault(aChannel, new HashSet<>());
        for (String occupant : occupants)
        {
            if (!aWithState)
            {
                uuids.add(occupant);
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("uuid", occupant);
            if (iStates.containsKey(key(aChannel, occupant)))
                entry.add("state", iStates.get(key(aChannel, occupant)));
            uuids.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "OK");
        reply.addProperty("occupancy", occupants.size());
        reply.add("uuids", uuids);
        reply.addProperty("service", "Presence");
        return reply.toString();
    }

    private synchronized String publish(String aSubKey, String aChannel, String aPublisher, JsonElement aPayload, JsonElement aMeta, int aType)
    {
        long timetoken = add(aSubKey, aChannel, aPublisher, aPayload, aMeta, aType);
        return "[1,\"Sent\",\"" + timetoken + "\"]";
    }
}
