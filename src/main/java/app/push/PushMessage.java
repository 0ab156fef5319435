/*
 * Base push event carrying only its type; subclasses such as PushDelayReceivedMessage add fields
 * for specific types.
 */
package app.push;

public class PushMessage {
    public final PushMessageType type;

    public PushMessage(PushMessageType type) {
        this.type = type;
    }

    public enum PushMessageType {
        PUSH_SUBSYSTEM_UP, PUSH_SUBSYSTEM_DOWN,
        PUSH_RETRYABLE_ERROR, PUSH_NON_RETRYABLE_ERROR,
        PUSH_DISABLED, PUSH_RESET, SUCCESSFUL_SYNC, PUSH_DELAY_RECEIVED
    }
}
