package homescreen

/** What the TV continue-watching overlay's buttons do. */
interface CwActionsListener {
    fun onResumeProgress()
    fun onRestartProgress()
    fun onRemoveFromContinueWatching()
    fun onGoToProduct()
}
