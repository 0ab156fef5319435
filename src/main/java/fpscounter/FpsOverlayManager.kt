package fpscounter

import fpsoverlay.FpsOverlay

/** The FPS overlay of the TV debug settings, while there is one, and whether it is shown. */
object FpsOverlayManager {
    var overlayView: FpsOverlay? = null
    var overlayRunning: Boolean = false
}
