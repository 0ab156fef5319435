/*
 * Pairs a message type with the receiver state content.
 */
package com.bratebex.android.chromecast.dto

data class VPReceiverStateMessage(
    val type: String?,
    val receiverState: VPReceiverStateMessageContent?
) {
    /**
     * True only when type is non-empty and receiverState is non-null and valid.
     */
    val isValid: Boolean
        get() = !type.isNullOrEmpty() && (receiverState?.isValid == true)
}
