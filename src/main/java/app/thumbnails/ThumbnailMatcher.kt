package app.thumbnails

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

/**
 * Contract for driving a player: loading a source, controlling playback and the surface, and
 * reading back stream info, playback state and track selections.
 */
class ThumbnailMatcher(private val position: Long) :
    Function1<Lazy<ContentMetadataModel.Thumbnails.ThumbnailImage>, Int> {
    override fun invoke(image: Lazy<ContentMetadataModel.Thumbnails.ThumbnailImage>): Int {
        // E.g. start 1000, duration 500: position 900 gives 1, 1200 gives 0, 1500 gives -1.
        return if (image.value.timelinePositionMs > position) {
            // check if it has a bigger position from the scrubber
            1
        } else if (position < image.value.timelinePositionMs + image.value.durationMs && image.value.timelinePositionMs <= position) {
            // return 0 if the scrubber is at the position of the thumbnail
            0
        } else {
            // the thumbnail ends at or before the scrubber position
            -1
        }
    }
}
