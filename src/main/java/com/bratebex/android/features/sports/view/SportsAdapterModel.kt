package com.bratebex.android.features.sports.view

import com.bratebex.network.dto.SportScheduleData
import com.bratebex.network.dto.VPProduct
import items.SportHeader
import rows.SportFooter
import rows.SportSection

/**
 * The sports schedule as the rows of its list: per day a day heading, per hour an hour heading
 * followed by the events starting then (each keeping its place in the list), and an end row.
 */
fun List<SportScheduleData>.mapToSportsAdapterModel(): List<Any> {
    val rows = mutableListOf<Any>()
    for (day in this) {
        val products = day.productsMap.values.flatten().filterNotNull()
        val first = products.firstOrNull()?.startTime ?: continue
        rows.add(SportHeader(first.withTimeAtStartOfDay()))
        for ((_, hourProducts) in day.productsMap.toSortedMap()) {
            val events = hourProducts.filterNotNull()
            val start = events.firstOrNull()?.startTime ?: continue
            rows.add(SportSection(start.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)))
            events.forEach { product ->
                product.position = rows.count { it is VPProduct }
                rows.add(product)
            }
        }
    }
    if (rows.isNotEmpty()) rows.add(SportFooter)
    return rows
}
