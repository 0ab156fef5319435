/*
 * Plain message holder whose public id, message and uri fields are set directly and read back
 * through the Message getters.
 */
package app.cast.message;

@Deprecated
public class DefaultMessage implements Message {

    public String id;
    public String message;
    public String uri;


    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final String getUri() {
        return uri;
    }

    /**
     * Fixed type, independent of what the fields hold.
     */
    @Override
    public MessageType getType() {
        return MessageType.GENERAL;
    }


}
