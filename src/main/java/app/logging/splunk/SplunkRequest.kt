/*
 * A serializable holder for one report: the level string, the masked message and pre-encoded
 * metadata JSON.
 */
package app.logging.splunk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.features.logging.splunk.SplunkRequest")
internal data class SplunkRequest(
    var level: String? = null,
    var message: String? = null,
    // JSON-encoded metadata
    var metaJson: String? = null,
)
