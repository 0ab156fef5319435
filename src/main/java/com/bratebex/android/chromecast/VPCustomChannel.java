/*
 * Connects a Cast session's custom channel to the app. Incoming text is logged and handed to a
 * parser that reports to the given ChromecastListener. Outgoing messages are integer types, passed
 * together with the session to a sender.
 */
package com.bratebex.android.chromecast;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.bratebex.android.core.utils.Logger;
import com.bratebex.android.vc2.chromecast.interfaces.ChromecastListener;

class VPCustomChannel implements Cast.MessageReceivedCallback {
    private static final String TAG = "VPCustomChannel";
    static final String BRATEBEX_CAST_NAMESPACE = "urn:x-cast:tv.bratebex.chromecast";
    private final CastSession mCastSession;
    private final VPReceiverMessageParser mMessageParser;
    private final ReceiverMessageSender mMessageSender;

    public VPCustomChannel(CastSession castSession, ChromecastListener chromecastListener) {
        this.mCastSession = castSession;
        mMessageParser = new VPReceiverMessageParser(chromecastListener);
        mMessageSender = new ReceiverMessageSender();
    }

    public void sendMessage(int type) {
        mMessageSender.sendMessage(mCastSession, type);
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        // The device and namespace arguments are not used, so every received message goes to the
        // same parser.
        Logger.debug(TAG, "onMessageReceived: " + message);
        mMessageParser.parseMessage(message);
    }
}
