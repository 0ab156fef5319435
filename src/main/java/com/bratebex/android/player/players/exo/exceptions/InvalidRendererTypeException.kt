/*
 * Exception whose message is fixed: no renderer exists for the requested track type.
 */
package com.bratebex.android.player.players.exo.exceptions

class InvalidRendererTypeException : Exception() {
    override val message: String
        get() = "Renderer is not available for specified track type"
}
