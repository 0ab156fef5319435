package com.bratebex.android.vc2.player

import app.tracking.VPTrackingEngine
import app.tracking2.TrackingMapper
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.login.VPUserData
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.network.model.BaseData
import com.bratebex.tracking.network.model.EnvironmentData

object TrackingCommonUtils {

    /**
     * The stream tracking of a playback, built by the player once a user is signed in: the
     * product's stream DTO (TrackingMapper.buildStreamDto) with the start method (null is a manual
     * start) and the playback's session id, or without a product one with the progress given; the
     * user and the app written into the base data that the sender's events go with. With the Gallup
     * test on, the session id given is also the stream's Gallup session id.
     */
    fun buildStreamDto(
        product: VPProduct?,
        user: VPUserData?,
        app: EnvironmentData,
        sessionId: String?,
        startMethod: VPTrackingStreamDto.StartMethod?,
        progress: Int,
        parameters: BaseData,
        sender: VPTrackingEngine,
        isGallupEnabled: Boolean,
    ): VPTrackingStreamDto.StreamInfo {
        val method = startMethod ?: VPTrackingStreamDto.StartMethod.MANUAL
        val stream = product?.let { TrackingMapper.buildStreamDto(it, method, sessionId, false) }
            ?: VPTrackingStreamDto(progress = progress, startMethod = method, sessionId = sessionId)
        parameters.environmentData = app
        parameters.userData.userId = user?.userId
        parameters.userData.loggedIn = user != null
        return VPTrackingStreamDto.StreamInfo(stream, sender, if (isGallupEnabled) sessionId else null)
    }
}
