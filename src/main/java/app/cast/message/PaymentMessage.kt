/*
 * Base for notice messages: sets id and uri at construction and keeps the text empty until
 * setTextWithLink joins message and link text with one space.
 */
package app.cast.message

import androidx.annotation.Keep

@Keep
abstract class PaymentMessage(id: String, uri: String) : DefaultMessage() {
    init {
        this.id = id
        this.message = ""
        this.uri = uri
    }

    fun setTextWithLink(message: String, linkText: String) {
        this.message = message + ' ' + linkText
    }
}
