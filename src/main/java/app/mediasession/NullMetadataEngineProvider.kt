/*
 * Always returns null. It is QueueSessionCallback's default metadata engine, so metadata is never
 * applied.
 */
package app.mediasession

import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater

object NullMetadataEngineProvider : Function0<SessionMetadataUpdater?> {
    override fun invoke(): SessionMetadataUpdater? = null
}
