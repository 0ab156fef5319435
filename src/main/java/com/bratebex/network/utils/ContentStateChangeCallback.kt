/*
 * Receives a content state change, flagged by whether it is fail-over.
 */
package com.bratebex.network.utils

interface ContentStateChangeCallback {
    fun onContentStateChange(isFailOver: Boolean)
}
