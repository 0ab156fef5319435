/*
 * Payment message created for an expiring-card notice, typed as PAYMENT_MESSAGE.
 */
package app.cast.message

import androidx.annotation.Keep

@Keep
class ExpiringCardMessage(id: String, uri: String) : PaymentMessage(id, uri) {
    override fun getType(): Message.MessageType = Message.MessageType.PAYMENT_MESSAGE
}
