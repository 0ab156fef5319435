/*
 * Both fields may be null; isValid accepts the message only with a nonempty type, a valid receiver
 * state and a nonempty authorization URL.
 */
package com.bratebex.android.chromecast.dto

class VPAuthorizationRequiredMessage(
    val type: String?,
    val receiverState: VPReceiverStateMessageContent?) {

    fun isValid(): Boolean {
        return !type.isNullOrEmpty() && (receiverState?.isValid == true && !receiverState.authorizationUrl.isNullOrEmpty())
    }
}
