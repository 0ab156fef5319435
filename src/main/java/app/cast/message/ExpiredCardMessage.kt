/*
 * Payment message created for an expired-card notice, typed as PAYMENT_MESSAGE.
 */
package app.cast.message

import androidx.annotation.Keep

@Keep
class ExpiredCardMessage(id: String, uri: String) : PaymentMessage(id, uri) {
    override fun getType(): Message.MessageType = Message.MessageType.PAYMENT_MESSAGE
}
