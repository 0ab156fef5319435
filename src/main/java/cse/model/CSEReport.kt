/*
 * Defines a serializable playback report with nested consent and ad records, plus action codes
 * paired with text names. A companion extension fills in consent data and the client version on an
 * existing report.
 */
package cse.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial names fix the encoded type name apart from the Kotlin package; consentData and
 * clientVersion stay null and empty until withConsentData sets them.
 */
@Serializable
@SerialName("com.bratebex.android.player.cse.datasource.model.CSEReport")
data class CSEReport(
    val consentData: ConsentData? = null,
    val clientVersion: String = "",
    val correlationId: String,
    val sequenceNumber: Long,
    val actionType: Int,
    val duration: Long,
    val position: Long,
    val bitrate: Long?,
    val deltaTime: Long,
    val error: String? = null,
    val startupTime: Long? = null,
    val adData: AdData? = null
) {

    /**
     * Keys skip 14, so a key differs from the ordinal after PLAY; for example, AD_IMPRESSION has
     * key 16 but ordinal 15.
     */
    enum class ActionType(val key: Int, val value: String) {
        UNDEFINED(0, "undefined"),
        PAUSE(1, "pause"),
        UNLOAD(2, "unload"),
        RUNNING(3, "running"),
        START_OVER(4, "startOver"),
        GO_TO_LIVE(5, "gotoLive"),
        SCRUB(6, "scrub"),
        WATCHED(7, "watched"),
        NOT_WATCHED(8, "notWatched"),
        BUFFERING(9, "buffering"),
        VIDEO_START_FAILURE(10, "videoStartFailure"),
        EXIT_BEFORE_START(11, "exitBeforeStart"),
        RESUME(12, "resume"),
        PLAY(13, "play"),
        AD_IMPRESSION_FIRST(15, "adImpressionFirst"),
        AD_IMPRESSION(16, "adImpression"),
        AD_BREAK_SUMMARY(17, "adBreakSummary")
    }

    @Serializable
    @SerialName("com.bratebex.android.player.cse.datasource.model.CSEReport.ConsentData")
    data class ConsentData(
        val approved: List<String>,
        val rejected: List<String>
    )

    @Serializable
    @SerialName("com.bratebex.android.player.cse.datasource.model.CSEReport.AdData")
    data class AdData(
        val ssaiSessionId: String,
        val adCreativeId: String,
        val adDuration: Int,
        val adBreakPosition: Int
    )

    companion object{
        // Copies the report with the given consent data and the current client version.
        @JvmStatic
        fun CSEReport.withConsentData(consentData: CSEReport.ConsentData?):CSEReport{
            // Arguments are positional and must follow constructor order; the receiver's
            // clientVersion is always replaced, while other fields carry over.
            return CSEReport(consentData,"Android-25.20.3",this.correlationId,this.sequenceNumber,this.actionType,this.duration,this.position,this.bitrate,this.deltaTime,this.error,this.startupTime,this.adData)
        }
    }

}
