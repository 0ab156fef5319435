/*
 * Always returns null. It is QueueSessionCallback's default queue helper, so queue lookups are
 * skipped.
 */
package app.mediasession

import media.session.MediaQueueHelper

object NullQueueProvider : Function0<MediaQueueHelper?> {
    override fun invoke(): MediaQueueHelper? = null
}
