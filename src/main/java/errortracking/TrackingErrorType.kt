package errortracking

import com.bratebex.tracking.dto.VPTrackingErrorDto

/**
 * The player errors that tracking reports with an error id of their own.
 */
enum class TrackingErrorType(private val errorId: VPTrackingErrorDto.ErrorIdType) {
    CONCURRENT_STREAMS(VPTrackingErrorDto.ErrorIdType.CONCURRENT_STREAM_ERROR_ID_UNKNOWN),
    CONCURRENT_STREAMS_LIVE(VPTrackingErrorDto.ErrorIdType.CONCURRENT_STREAM_ERROR_ID_UNKNOWN),
    DEVICE_LIMIT(VPTrackingErrorDto.ErrorIdType.DEVICE_LIMIT_ERROR_ID_UNKNOWN),
    ;

    fun trackingValue(): String = errorId.type
}
