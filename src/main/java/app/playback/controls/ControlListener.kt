/*
 * Contract for controls that can be locked or unlocked, and reset.
 */
package app.playback.controls

interface ControlListener {

    fun setLocked(locked: Boolean)
    fun reset()
}
