/*
 * Rebuilds, from a list of blocks, a map from each block's tracking id to an entry that holds the
 * block's tracking data and its tracked items. It then copies the map into the shared
 * ProfileItemUpdater store. Season and list blocks contribute their products, featurebox blocks
 * their frames, and section blocks their analytics-mapped sections. Other block types get an entry
 * with no items. Blocks and items carry 1-based positions that follow their order.
 */
package app.schedule

import androidx.compose.runtime.internal.StabilityInferred
import app.tracking2.TrackingMapper
import com.bratebex.tracking.dto.VPTrackingElementDataDto
import impressions.ProfileItemUpdater
import impressions.SportsBlockInfoHolder as TrackingBlockEntry
import impressions.TrackableItem as TrackingItem
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.VPSeasonBlock

@StabilityInferred(parameters = 0)
class TrackingBlockCache {

    private val blocksById = HashMap<String, TrackingBlockEntry>()

    fun updateTrackingBlocks(blocks: List<VPBlock>) {
        // Each call starts from an empty map, so blocks missing from the new list drop out of it.
        blocksById.clear()

        blocks.forEach { block ->
            val blockTracking = TrackingMapper.buildBlockDtoByType(block, null)
            val itemEntries = mutableListOf<TrackingItem>()

            // populate items
            when (block) {
                is VPSeasonBlock ->
                    block.products.forEach {
                        val dto = TrackingMapper.buildContentDtoOrDefault(it)
                        val entry = TrackingItem.TrackingContent(dto)
                        itemEntries.add(entry)
                    }

                is VPListBlock ->
                    block.products.forEach {
                        val dto = TrackingMapper.buildContentDtoOrDefault(it)
                        val entry = TrackingItem.TrackingContent(dto)
                        itemEntries.add(entry)
                    }

                is VPFeatureboxBlock ->
                    block.frames.forEach {
                        val dto = TrackingMapper.buildContentDtoFromFrame(it)
                        val entry = TrackingItem.TrackingContent(dto)
                        itemEntries.add(entry)
                    }

                is SectionBlock ->
                    block.sections.map { sec ->
                        sec.name?.name?.let { name ->
                            // Sections whose name has no analytics mapping are not tracked.
                            val nameDto = TrackingMapper.sectionAnalyticsName(name)?.let { element ->
                                VPTrackingElementDataDto(sec.id, sec.title, element, "", creatives = emptyList())
                            }
                            // A section whose name or name.name is null adds no item either.
                            if (nameDto != null) {
                                val entry = TrackingItem.TrackingElement(nameDto)
                                itemEntries.add(entry)
                            }
                        }
                    }

                else -> Unit
            }

            // A block whose tracking DTO has no id is dropped and takes up no block position.
            blockTracking.id?.let { id ->
                val newItemsEntries = itemEntries.map { item ->
                    when (item) {
                        is TrackingItem.TrackingContent -> {
                            item.content?.apply {
                                // Positions are 1-based in list order, so the third item gets pos
                                // 3. An item with null content is kept without a position.
                                pos = itemEntries.indexOf(item)+1
                            }
                            item
                        }

                        is TrackingItem.TrackingElement -> {
                            item.element.position = itemEntries.indexOf(item)+1
                            item
                        }
                    }
                }
                // The block position counts only blocks stored so far. For blocks A (with id), B
                // (no id) and C (with id), A gets 1 and C gets 2. A repeated id replaces the
                // earlier entry without raising the count.
                val newBlock = blockTracking.copy(pos = blocksById.size + 1)
                val trackingBlockWithItem = TrackingBlockEntry(newBlock, newItemsEntries)
                blocksById.put(id, trackingBlockWithItem)
                // The store receives the whole map after each stored block, not just the new
                // entry.
                ProfileItemUpdater.store().putAll(blocksById)
            }
        }
    }
}
