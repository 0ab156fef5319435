/*
 * Exception whose fixed message reports that the player's track selector is null.
 */
package com.bratebex.android.player.features.exo.exceptions

class TrackSelectorIsNullException : Exception() {
    override val message: String
        get() = "Track selector of player is null"
}
