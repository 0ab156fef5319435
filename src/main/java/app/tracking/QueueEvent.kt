/*
 * Queued tracking event; sent is declared outside the constructor, so equals, hashCode and copy
 * ignore it.
 */
package app.tracking

import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.network.model.BaseData

data class QueueEvent(
    val trackingEvent: VPTrackingEvent,
    val baseData: BaseData,
    val eventData: List<Any>,
){
    var sent: Boolean = false
}
