/*
 * Shared holder of the decoded streaming configuration; null until a callback sets it.
 */
package app.remoteconfig

import app.player8.StreamingConfiguration

object StreamingConfigHolder {
    @JvmField
    var config: StreamingConfiguration? = null
}
