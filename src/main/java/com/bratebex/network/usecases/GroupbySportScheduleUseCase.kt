/*
 * Groups the products found in list blocks into sport schedule entries, one per day of the year,
 * each holding that day's products keyed by hour of day. invoke runs on the io dispatcher,
 * collects each ListBlock's embedded products and hands each list to createSportSchedule,
 * appending the results in block order.
 */
package com.bratebex.network.usecases

import com.bratebex.network.dto.SportScheduleData
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.ListBlock
import com.bratebex.network.dto.block.Blocks
import coroutines.DispatcherProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class GroupbySportScheduleUseCase(private val coroutineDispatcherProvider: DispatcherProvider) {

    suspend operator fun invoke(blocks: Blocks?): ArrayList<SportScheduleData> = coroutineScope {
        withContext(coroutineDispatcherProvider.io) {
            val sportScheduleDataList = ArrayList<SportScheduleData>()
            // Null blocks or a null block list yield an empty result.
            val blocksList = blocks?.getBlockList() ?: return@withContext sportScheduleDataList
            val listBlocks = blocksList.filterIsInstance<ListBlock>()
            val lists = listBlocks.mapNotNull { it.embedded?.products }
            // Each list is grouped on its own, so the same day found in two blocks gives two
            // separate entries.
            lists.forEach {
                sportScheduleDataList.addAll(createSportSchedule(it))
            }
            sportScheduleDataList
        }
    }

    fun createSportSchedule(products: List<VPProduct>): List<SportScheduleData> {
        // Only products passing hasEpgTimes are grouped, and the !! calls below assume these have
        // a startTime.
        val epgProduct = products.filter { it.hasEpgTimes() }
        // Example: starts at 09:15 and 09:40 on day 40 and one at 20:00 on day 41 give day 40 with
        // {9: both} and day 41 with {20: one}.
        return epgProduct
            .groupBy { it.startTime!!.dayOfYear }
            .map { (day, productsGroup) ->
                SportScheduleData(
                    dayInYear = day,
                    productsMap = productsGroup
                        .sortedBy { it.startTime!!.hourOfDay }
                        .groupBy { it.startTime!!.hourOfDay }
                        .filter { it.value.isNotEmpty() }
                )

            }
    }
}
