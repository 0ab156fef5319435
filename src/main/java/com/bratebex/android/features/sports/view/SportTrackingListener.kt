package com.bratebex.android.features.sports.view

import com.bratebex.network.dto.VPProduct

/**
 * Told of every product picked in the sports schedule, before its page or playback opens.
 */
interface SportTrackingListener {
    fun onProductOpened(product: VPProduct)
    fun onProductPlayed(product: VPProduct)
}
