/*
 * Lists, for each of 29 VPTrackingEvent values, the adaptors assigned to it. Every entry maps to a
 * one-element list holding the TrackingNetworkAdaptor value itself, so the value type only admits
 * TrackingNetworkAdaptor or its subtypes.
 */
package app.tracking

import com.bratebex.tracking.data.VPTrackingEvent
import tracking.network.adaptor.TrackingNetworkAdaptor

object TrackingEventRules {
    /**
     * mapOf keeps insertion order for iteration and, for a repeated key, only the last pair, so
     * listing an event twice silently replaces its earlier adaptor list. get returns null for any
     * VPTrackingEvent constant left out here. To route one event to more adaptors, extend that
     * event's own list, for example listOf(TrackingNetworkAdaptor, another); the map itself is
     * read-only.
     */
    val eventRules = mapOf<VPTrackingEvent, List<TrackingNetworkAdaptor>>(
        VPTrackingEvent.LOGIN_START to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.LOGIN_SUCCESS to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.LOGIN_ERROR to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION_BLOCK to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION_CONTENT to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION_PLAYER to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.PAGE_VIEW to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.VIEW_DISPLAYED_CONTENT to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.VIEW_DISPLAYED_SEARCH to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.VIEW_DISPLAYED to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.SEARCH_INITIATED to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.SEARCH_CLEARED to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.SEARCH_ABANDON to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.SEARCH_FILTER to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.SEARCH_PERFORMED to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.STREAM_START to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.STREAM_ENDS to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.MESSAGE_DISPLAYED to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.MESSAGE_DISPLAYED_CONTENT to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.ERROR_DISPLAYED to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.ERROR_DISPLAYED_CONTENT to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION_SEARCH_CONTENT_FRAME to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION_FRAME_CONTENT to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.IMPRESSION_BLOCK to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.IMPRESSION_SEARCH to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.INCOMING_LINK to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.UI_INTERACTION_ELEMENT to listOf(TrackingNetworkAdaptor),
        VPTrackingEvent.IMPRESSION_ELEMENT to listOf(TrackingNetworkAdaptor),
    )
}
