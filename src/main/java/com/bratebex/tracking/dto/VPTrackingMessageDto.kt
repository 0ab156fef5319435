/*
 * Message counterpart of the error record with its own enums; here id is optional too, so a
 * message needs only title and creatives.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingMessageDto @JvmOverloads constructor(
    val title: String?,
    val creatives: List<String>?,
    val id: String? = null,
    val body: String? = null,
    val types: List<String>? = listOf(MessageServiceType.DEFAULT_SERVICE_INFORMATION.type)
) {
    /**
     * Its default entry gives the same service-information string as the error record's default.
     */
    enum class MessageServiceType(val type: String) {
        DEFAULT_SERVICE_INFORMATION("service-information"),
        DIALOG("dialog"),
        TECH_NOTIFIER("tech_notifier"),
        CONFIRM_DELETE("confirm-delete"),
        EMPTY_BLOCK("empty-block")
    }
    enum class MessageDisplayType(val type: String) {
        MODAL("modal"),
        PAGE("page"),
        TOAST("toast")
    }
}
