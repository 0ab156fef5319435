/*
 * Exception whose message is fixed: the player's track selector is null.
 */
package com.bratebex.android.player.players.exo.exceptions

class TrackSelectorIsNullException : Exception() {
    override val message: String
        get() = "Track selector of player is null"
}
