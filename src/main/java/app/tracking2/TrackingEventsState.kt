package app.tracking2

import impressions.SportsBlockInfoHolder

/** What TrackingEvents keeps between events: the blocks whose impressions are tracked, by id. */
class TrackingEventsState {
    val blocks: MutableMap<String, SportsBlockInfoHolder> = HashMap()
}
