/*
 * Tracking identity of a block whose hash and text always include a fixed position of 1, while
 * equality still compares only blockId, type and title.
 */
package app.tracking.model

data class TrackingBlock(val blockId: String?, val type: String?, val title: String?) {
    override fun hashCode(): Int {
        var result = blockId?.hashCode() ?: 0
        result = result * 31 + (type?.hashCode() ?: 0)
        // pos is always 1
        result = result * 31 + 1.hashCode()
        return result * 31 + (title?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TrackingBlock(blockId=$blockId, type=$type, pos=1, title=$title)"
    }
}
