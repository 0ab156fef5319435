/*
 * Looks up a queue item by media id in a session supplied on demand.
 */
package media.session

import android.support.v4.media.session.MediaSessionCompat

class MediaQueueHelper {

    /**
     * The default supplier returns no session, so lookups give null until a provider is assigned.
     */
    var sessionProvider: () -> MediaSessionCompat? = DefaultSessionSupplier

    fun findQueueItem(mediaId: String): MediaSessionCompat.QueueItem? {
        // Returns null when there is no session, controller or queue, or when no item's
        // description has a matching media id.
        val session = sessionProvider.invoke() ?: return null
        return session.controller?.queue?.find { item ->
            val id = item.description.mediaId
            id == mediaId
        }
    }

    private object DefaultSessionSupplier: () -> MediaSessionCompat? {
        override fun invoke(): MediaSessionCompat? {
            return null
        }
    }
}
