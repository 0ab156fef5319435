/*
 * Property reference object that exposes Timestamp.nanoseconds; get casts its receiver to
 * Timestamp and boxes the Int.
 */
package app.timestamp

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

object TimestampNanosecondsProperty :
    PropertyReference1Impl(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Timestamp).nanoseconds
}
