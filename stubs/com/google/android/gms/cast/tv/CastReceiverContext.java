// Stand-in for the Cast Connect receiver context of play-services-cast-tv (not served by this
// build's registry): one process-wide context that hands out its media manager and the listeners
// of its custom message namespaces.
package com.google.android.gms.cast.tv;

import com.google.android.gms.cast.tv.media.MediaManager;

import java.util.HashMap;
import java.util.Map;

public final class CastReceiverContext {
    private static final CastReceiverContext INSTANCE = new CastReceiverContext();

    private final MediaManager mediaManager = new MediaManager();
    private final Map<String, MessageReceivedListener> messageListeners = new HashMap<>();

    /** Hears the messages senders send on a custom namespace. */
    public interface MessageReceivedListener {
        void onMessageReceived(String namespace, String senderId, String message);
    }

    private CastReceiverContext() {
    }

    public static CastReceiverContext getInstance() {
        return INSTANCE;
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    /**
     * Sends a message on a namespace to one sender, or to all with a null sender id. No Cast
     * sender can connect to this stand-in, so the message reaches no one.
     */
    public void sendMessage(String namespace, String senderId, String message) {
    }

    /** Registers (or with null removes) the listener of one namespace's messages. */
    public void setMessageReceivedListener(String namespace, MessageReceivedListener listener) {
        if (listener == null) {
            messageListeners.remove(namespace);
        } else {
            messageListeners.put(namespace, listener);
        }
    }
}
