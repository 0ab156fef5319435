package app.cast.message

import app.annotation.Keep2

/**
 * Does not override type, unlike the two card message classes.
 */
@Keep2
class ReconnectMessage(id: String, uri: String) : PaymentMessage(id, uri)
