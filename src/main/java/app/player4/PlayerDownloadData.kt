package app.player4

/**
 * Equality compares progress only, so the hashCode override stays consistent with equals.
 */
data class PlayerDownloadData (
    /**
     * The progress report in the downloading process
     */
    val progress: Long,
) {
    // Same hash as a progress paired with an empty secondary title
    override fun hashCode(): Int = progress.hashCode() * 31

    override fun toString(): String = "VPPlayerFragmentDownloadData(progress=$progress, secondaryTitle=)"
}
