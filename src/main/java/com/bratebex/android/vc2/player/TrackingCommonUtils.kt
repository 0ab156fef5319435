package com.bratebex.android.vc2.player

import app.tracking.VPTrackingEngine
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.login.VPUserData
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.network.model.BaseData
import com.bratebex.tracking.network.model.EnvironmentData
import java.util.UUID

object TrackingCommonUtils {

    /**
     * The stream tracking of a playback, built by the player once a user is signed in. A null
     * start method is the default one, a manual start; with the Gallup test on, the stream gets a
     * session id of its own. The stream events go out through the tracking engine (sender) with its
     * base data, which already carries the app, the user, the product and the session, and the
     * progress, that each event reads again when it is sent.
     */
    @Suppress("UNUSED_PARAMETER")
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
    ): VPTrackingStreamDto.StreamInfo =
        VPTrackingStreamDto.StreamInfo(
            startMethod ?: VPTrackingStreamDto.StartMethod.MANUAL,
            if (isGallupEnabled) UUID.randomUUID().toString() else null,
        )
}
