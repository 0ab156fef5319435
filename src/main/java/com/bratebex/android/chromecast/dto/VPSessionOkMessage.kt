/*
 * Pairs a message type with receiver state content for a session-ok message.
 */
package com.bratebex.android.chromecast.dto

import app.logging2.Logger

private const val TAG = "VPSessionOkMessage"

class VPSessionOkMessage(
    val type: String?,
    val receiverState: VPReceiverStateMessageContent?
) {
    /**
     * Unlike the other messages, type is not checked here; receiverState must be non-null and
     * valid. Each false read logs a warning.
     */
    val isValid: Boolean
        get() = (receiverState?.isValid == true).also {
            if (!it) Logger.warn(TAG, "receiverStateValid: $it")
        }
}
