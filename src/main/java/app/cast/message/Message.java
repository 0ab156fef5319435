/*
 * Read-only message contract: an id, text, a URI that may be null, and one of three types.
 */
package app.cast.message;

import androidx.annotation.Nullable;

@Deprecated
public interface Message {

    enum MessageType {
        GENERAL,
        PAYMENT_MESSAGE,
        VIA_NOTIFIER;
    }

    String getId();

    String getMessage();

    @Nullable
    String getUri();

    MessageType getType();

}
