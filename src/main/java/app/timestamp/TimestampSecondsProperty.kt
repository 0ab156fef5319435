/*
 * Property reference that reads Timestamp.seconds as a boxed Long; a receiver that is not a
 * Timestamp fails the cast.
 */
package app.timestamp

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

object TimestampSecondsProperty : PropertyReference1Impl(Timestamp::class.java, "seconds", "getSeconds()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Timestamp).seconds
}
