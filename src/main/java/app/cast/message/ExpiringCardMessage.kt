package app.cast.message

import app.annotation.Keep2

@Keep2
class ExpiringCardMessage(id: String, uri: String) : PaymentMessage(id, uri) {
    /**
     * Same type as ExpiredCardMessage, so the type alone cannot tell them apart.
     */
    override val type: Message.MessageType
        get() = Message.MessageType.PAYMENT_MESSAGE
}
