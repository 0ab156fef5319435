package com.bratebex.network.features.login

/**
 * This is a singleton for tracking status of re-login flow. It is used
 * only for tracking.
 */
object ReloginFlowTrackingStatus {
    /**
     * These are plain mutable globals, and the nullable fields stay null until set.
     */
    var hasStartedReloginFlow = false
    var authenticationCode: String? = null
    var authenticationSuccessful: Boolean? = null
    var authenticationMessage: String? = null
}
