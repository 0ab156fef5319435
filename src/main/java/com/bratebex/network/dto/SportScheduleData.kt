/*
 * Holds a day-in-year number and integer-keyed product lists whose entries may be null.
 */
package com.bratebex.network.dto

data class SportScheduleData(
    val dayInYear : Int,
    val productsMap: Map<Int, List<VPProduct?>>
)
