/*
 * Bridges the PubNub client to a caller that polls for events. Callbacks on subscribed channels
 * append small JSON-like strings to two queues, and NextConnection and NextMessage take them out
 * one at a time, oldest first, under a shared lock. Start must run before Send, Subscribe or
 * Unsubscribe, because it creates the static client they all use. Start also registers a
 * connectivity receiver that makes the client disconnect and resubscribe on each network change.
 * Stop only unregisters that receiver and leaves the client and the loaded flag as they are.
 */
package com.solvelix.wordchums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class NativePubnub {
    static Pubnub pubnub;
    /**
     * Guards both queues, since PubNub callbacks add entries while the poller removes them.
     */
    static Boolean lock = new Boolean(true);
    /**
     * Connection events, each a string such as {"c":"room","v":true}, where v is true for connect
     * or reconnect and false for disconnect.
     */
    static ArrayList<String> connections = new ArrayList<String>();
    static ArrayList<String> messages = new ArrayList<String>();
    static BroadcastReceiver receiver = null;
    /**
     * Only Start sets this, as its final step.
     */
    static boolean loaded;

    static public void AddConnection(String c, boolean v) {
        // For example, AddConnection("room", false) queues {"c":"room","v":false}; the channel is
        // inserted as given.
        String r = "{\"c\":\"" + c + "\",\"v\":" + (v ? "true" : "false") + "}";
        synchronized (lock) {
            connections.add(r);
        }
    }

    static public void AddMessage(String c, String m) {
        // The text goes through c_Util.m_EncodeString before it is placed between quotes in the
        // "m" field.
        m = c_Util.m_EncodeString(m);
        String r = "{\"c\":\"" + c + "\",\"m\":\"" + m + "\"}";
        synchronized (lock) {
            messages.add(r);
        }
    }

    static public boolean Loaded() {
        return loaded;
    }

    static public String NextConnection() {
        synchronized (lock) {
            // An empty string tells the caller the queue is empty; otherwise the head entry is
            // removed and returned.
            if (connections.size() <= 0) {
                return "";
            }
            String s = connections.get(0);
            connections.remove(0);
            return s;
        }
    }

    static public String NextMessage() {
        synchronized (lock) {
            if (messages.size() <= 0) {
                return "";
            }
            String s = messages.get(0);
            messages.remove(0);
            return s;
        }
    }

    static public void Send(String channel, String message) {
        Log.d("NATIVEPUBNUB", "Send message: " + channel + " " + message);
        JSONObject obj;
        // The message must parse as a JSON object; if it does not, the error is logged and nothing
        // is published.
        try {
            obj = new JSONObject(message);
        } catch(JSONException e) {
            Log.d("NATIVEPUBNUB", "Send json error: " + channel);
            return;
        }
        pubnub.publish(channel, obj, new Callback() {
            @Override
            public void successCallback(String channel, Object response) {
                Log.d("NATIVEPUBNUB", "Send success: " + channel);
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                Log.d("NATIVEPUBNUB", "Send error: " + channel);
            }
        });
    }

    static public void Start(String publishKey, String subscribeKey, boolean ssl, String origin, String domain, int altCacheMode) {
        Log.d("NATIVEPUBNUB", "ssl " + Boolean.toString(ssl) + ". origin " + origin + "." + domain + ". altC " + Integer.toString(altCacheMode));
        pubnub = new Pubnub(publishKey, subscribeKey, ssl);
        pubnub.setOrigin(origin);
        pubnub.setDomain(domain);
        // Only a value of 1 turns cache busting off; any other value leaves the client's default.
        if (altCacheMode == 1) {
            pubnub.setCacheBusting(false);
        }
        Context ctx = BBAndroidGame.AndroidGame().GetActivity();
        // resubscribe whenever connectivity changes
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pubnub.disconnectAndResubscribe();
            }
        };
        // A failed registration is ignored, so Start still sets loaded even without a connectivity
        // receiver.
        try {
            ctx.registerReceiver(receiver,
                    new IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
        }
        loaded = true;
    }

    static public void Stop() {
        if (receiver != null) {
            Context ctx = BBAndroidGame.AndroidGame().GetActivity();
            try {
                ctx.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            // Clearing the field makes a second Stop call do nothing.
            receiver = null;
        }
    }

    static public void Subscribe(String channel) {
        try {
            pubnub.subscribe(channel, new Callback() {
                @Override
                public void successCallback(String channel, Object message) {
                    Log.d("NATIVEPUBNUB", "Subscribe success: " + channel + " : " + message.getClass() + " : " + message.toString());
                    // Every delivered message is turned into text with toString and queued for
                    // NextMessage.
                    NativePubnub.AddMessage(channel, message.toString());
                }

                @Override
                public void errorCallback(String channel, PubnubError error) {
                    Log.d("NATIVEPUBNUB", "Subscribe error: " + channel);
                }

                @Override
                public void connectCallback(String channel, Object message) {
                    Log.d("NATIVEPUBNUB", "Subscribe connect: " + channel);
                    NativePubnub.AddConnection(channel, true);
                }

                @Override
                public void reconnectCallback(String channel, Object message) {
                    Log.d("NATIVEPUBNUB", "Subscribe reconnect: " + channel);
                    NativePubnub.AddConnection(channel, true);
                }

                @Override
                public void disconnectCallback(String channel, Object message) {
                    Log.d("NATIVEPUBNUB", "Subscribe disconnect: " + channel);
                    NativePubnub.AddConnection(channel, false);
                }
            });
        } catch (PubnubException ex) {
            // A failed subscribe is only logged, and no connection entry is queued for that
            // channel.
            Log.d("NATIVEPUBNUB", "Subscribe exception: " + channel + " " + ex.toString());
        }
    }

    static public void Unsubscribe(String channel) {
        Log.d("NATIVEPUBNUB", "Unsubscribe: " + channel);
        pubnub.unsubscribe(channel);
    }
}
