package app.cast.message

import app.annotation.Keep2

@Keep2
abstract class PaymentMessage(id: String, uri: String) : DefaultMessage() {
    init {
        this.id = id
        this.text = ""
        this.uri = uri
    }

    fun setTextWithLink(message: String, linkText: String) {
        // Joined with one space, so an empty linkText leaves a trailing space.
        this.text = message + ' ' + linkText
    }
}
