package com.bratebex.android.vc2.player.util

import androidx.compose.ui.unit.Dp

/**
 * The width of one card of a row that shows itemsPerRow cards across screenWidth, between an
 * edge padding on each side and spacing between neighbouring cards. A fractional count (4.5)
 * leaves the last visible card cut, hinting that the row scrolls.
 */
fun calculateRowItemWidth(screenWidth: Dp, spacing: Dp, edgePadding: Dp, itemsPerRow: Float): Dp {
    // Whole gaps between the cards that are visible, the cut one included.
    val gaps = kotlin.math.ceil(itemsPerRow) - 1
    val available = screenWidth - edgePadding * 2 - spacing * gaps
    return available / itemsPerRow
}
