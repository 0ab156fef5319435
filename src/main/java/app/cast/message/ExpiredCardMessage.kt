package app.cast.message

import app.annotation.Keep2

@Keep2
class ExpiredCardMessage(id: String, uri: String) : PaymentMessage(id, uri) {
    /**
     * Reported as PAYMENT_MESSAGE, the same type ExpiringCardMessage returns.
     */
    override val type: Message.MessageType
        get() = Message.MessageType.PAYMENT_MESSAGE
}
