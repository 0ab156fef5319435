package app.ui2

/**
 * Opens a featurebox frame page from the view it is shown in. DeferredTask runs it, posted to that
 * view's queue, for every task other than the frame image load.
 */
fun interface FramePageStarter {
    fun startFramePage(view: Any)

    companion object {
        @JvmStatic
        fun startFramePage(starter: FramePageStarter, view: Any) = starter.startFramePage(view)
    }
}
