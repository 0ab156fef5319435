package app.dialog

/**
 * Runs when the preview's background image took too long (1500 ms): the texts fade in anyway, and
 * the image arriving later doesn't start the fade again.
 */
class PreviewTimeoutTask(
    private val target: BasePreviewActivity.PreviewImageTarget,
    private val activity: BasePreviewActivity,
) : Runnable {
    override fun run() {
        target.imageLoaded = true
        activity.startPreviewAnimations()
    }
}
