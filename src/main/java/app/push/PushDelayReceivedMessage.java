/*
 * Push message of type PUSH_DELAY_RECEIVED that also carries a delay length in milliseconds.
 */
package app.push;

public final class PushDelayReceivedMessage extends PushMessage {

    public final long delayMillis;

    public PushDelayReceivedMessage(long delayMillis) {
        super(PushMessageType.PUSH_DELAY_RECEIVED);
        this.delayMillis = delayMillis;
    }

}
