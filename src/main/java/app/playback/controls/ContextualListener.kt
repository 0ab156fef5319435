/*
 * Callbacks fired when contextual content is shown or hidden on a player fragment.
 */
package app.playback.controls

import app.emptystate.BaseVideoPlayerFragment

interface ContextualListener {

    fun onContextualShown(fragment: BaseVideoPlayerFragment)
    fun onContextualHidden(fragment: BaseVideoPlayerFragment)
}
