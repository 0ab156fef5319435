/*
 * Queue provider that always returns null; TimelineManager uses it by default.
 */
package app.timeline2

import media.session.MediaQueueHelper

object NullProvider : ()-> MediaQueueHelper? {
    override fun invoke(): MediaQueueHelper? {
        return null
    }
}
