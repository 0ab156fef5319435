package common

import com.bratebex.network.dto.VPProduct
import org.joda.time.DateTime

/**
 * Whether the product can be played now: it has a stream and, when it is a broadcast, it has
 * started.
 */
fun VPProduct.isPlayable(): Boolean {
    if (streamLink == null) return false
    val start: DateTime? = startTime
    return start == null || !start.isAfterNow
}
