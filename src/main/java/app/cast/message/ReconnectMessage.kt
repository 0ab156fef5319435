/*
 * Payment message subclass that the parser creates for "reconnect" notices; it adds no members.
 */
package app.cast.message

import androidx.annotation.Keep

@Keep
class ReconnectMessage(id: String, uri: String) : PaymentMessage(id, uri)
