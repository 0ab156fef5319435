/*
 * Callback for objects that receive messages from PushMessageDispatcher.
 */
package app.push;

public interface PushMessageListener {
    void onPushMessage(PushMessage message);
}
