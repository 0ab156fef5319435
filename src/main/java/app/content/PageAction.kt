/*
 * Top-level function values: one tests whether a block is a hero block, one deletes every row of
 * the device_id table over an SQLite connection, and one returns a paging source's retry trigger.
 */
package app.content

import androidx.sqlite.SQLiteConnection
import app.epg.paging.BasePageKeyedSource
import com.bratebex.android.vc2.model.block.HeroBlock
import com.bratebex.android.vc2.model.block.VPBlock

val PageAction: (VPBlock) -> Boolean = { block -> block is HeroBlock }

val PageDeleteDeviceList = { _connection: SQLiteConnection ->
    val sql = "DELETE FROM device_id"

    _connection.prepare(sql).let {
        // The statement is closed in finally, so it is released even when step throws.
        try {
            it.step()
            // last statement must return unit type
            Unit
        } finally {
            it.close()
        }
    }
    Unit
}

val PageRetryNetworking = { source: BasePageKeyedSource<*, *> ->
    source.retryTrigger
}
