/*
 * isValid needs only a nonempty type and a valid receiver state; status and message may be null.
 */
package com.bratebex.android.chromecast.dto

class VPErrorMessage(
    val type: String?,
    val receiverState: VPReceiverStateMessageContent?,
    val status: String?,
    val message: String?) {

    fun isValid(): Boolean {
        return !type.isNullOrEmpty() && (receiverState?.isValid == true)
    }
}
