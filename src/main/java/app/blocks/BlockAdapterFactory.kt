/*
 * Builds a SectionBlockListAdapter from the values held in a SectionBlockAdapter, with the section
 * fragment as block listener. It then gives the adapter the parameters' state owner as
 * blockAdapterListener. Each invoke creates a new adapter.
 */
package app.blocks

import app.schedule.SectionFragment
import app.section.SectionBlockListAdapter

/**
 * Creates the section's block list adapter from the section's parameters.
 */
class BlockAdapterFactory(
    val sourceParams: SectionBlockAdapter,
    val blockListener: SectionFragment
) : Function0<Any?> {
    override fun invoke(): Any {
       val adapter = SectionBlockListAdapter(
           sourceParams.scrollStateOwner,
           blockListener,
           sourceParams.categoryKidsBackgroundColors,
           sourceParams.playerController,
           sourceParams.playerDisplay,
           sourceParams.onSectionClick,
           sourceParams.onFirstBind,
           sourceParams.onRebind,
           sourceParams.onProductClick
       )
        adapter.blockAdapterListener = sourceParams.stateOwner
        return adapter
    }
}
