/*
 * Sends a stream tracking report through the content repository, either awaited by the caller or
 * launched without waiting on the provided dispatcher. The suspend invoke wraps the repository
 * call in safeApiCall and maps an unsuccessful response to an error result, which invoke does not
 * return to its caller.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.features.play.data.CseStreamReportRequest
import com.bratebex.network.repository.ContentRepository
import com.bratebex.network.safeApiCall
import coroutines.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException

class StreamTrackingUseCase(
    private val contentRepository: ContentRepository,
    private val coroutineDispatcherProvider: DispatcherProvider
) {
    fun fireAndForget(
        reportUrl: String,
        cseStreamReportRequest: CseStreamReportRequest,
        onCompleted: (() -> Unit)? = null
    ) {
        // Launched in GlobalScope, so the job is tied to no caller's lifecycle; onCompleted runs
        // only after invoke has returned.
        GlobalScope.launch(coroutineDispatcherProvider.dispatcher) {
            invoke(reportUrl, cseStreamReportRequest)
            onCompleted?.invoke()
        }
    }

    suspend operator fun invoke(
        reportUrl: String,
        cseStreamReportRequest: CseStreamReportRequest
    ) {
        safeApiCall({
            val result = contentRepository.sendStreamTrackingReport(reportUrl, cseStreamReportRequest)

            if (result.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(IOException("StreamTrackingUseCase: Failed to send event"))
            }
        }, "StreamTrackingUseCase failed")
    }
}
