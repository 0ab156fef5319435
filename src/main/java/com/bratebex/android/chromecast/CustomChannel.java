/*
 * Carries custom messages between the app and the cast receiver for one CastSession. Incoming
 * messages are logged and handed to a VPReceiverMessageParser built around the given listener.
 * Outgoing ones go through a ReceiverMessageSender, which is given the stored session on every
 * send.
 */
package com.bratebex.android.chromecast;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;

import app.chromecast.ChromecastMessageListener;

import app.logging2.AppLog;

import app.profile5.UserSession;

class CustomChannel implements Cast.MessageReceivedCallback {
    private static final String TAG = "CustomChannel";

    private final VPReceiverMessageParser mMessageParser;
    private final CastSession mCastSession;

    private final ReceiverMessageSender mMessageSender;

    static final String BRATEBEX_CAST_NAMESPACE = "urn:x-cast:tv.bratebex.chromecast";

    public CustomChannel(Context applicationContext, CastSession castSession,
                         ChromecastMessageListener listener,
                         UserSession userSession) {
        mCastSession = castSession;
        mMessageParser = new VPReceiverMessageParser(listener);
        mMessageSender = new ReceiverMessageSender(applicationContext, userSession);
    }


    /**
     * The namespace argument is not checked, so every message delivered to this callback is
     * parsed.
     */
    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        AppLog.warnForTag(TAG, "onMessageReceived: " + message);
        mMessageParser.parseMessage(message);
    }


    /**
     * The action type and payload go to the sender unchanged, together with this channel's
     * session.
     */
    public <T> void sendMessage(int actionType, T data) {
        this.mMessageSender.sendMessage(mCastSession, actionType, data);
    }
}
