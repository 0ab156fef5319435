package impressions

import app.tracking2.TrackingEvents

/** The block impression store: tracked blocks with their items, keyed by block id. */
object ProfileItemUpdater {
    @JvmStatic
    fun store(): MutableMap<String, SportsBlockInfoHolder> = TrackingEvents.state.blocks
}
