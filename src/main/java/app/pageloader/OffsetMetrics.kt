package app.pageloader

class OffsetMetrics {
    var offset: Int = 0
    var stride: Int = 0
    var scale: Int = 0

    /** A grid item's width: the [offset] that the activity computes from its columns. */
    val itemWidth: Int get() = offset

    /**
     * Example: stride 10, scale 2 and page 3 give 30 + 4 = 34.
     */
    fun computeOffset(page: Int): Int {
        var contributionForOffset = stride * page
        var contributionForPage = (page - 1) * scale
        return contributionForOffset + contributionForPage
    }
}
