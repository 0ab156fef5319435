package com.bratebex.android.vc2.player

import app.gson.ApiResponse
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError

/**
 * An authorization result built in the app rather than read from a response, e.g. a failed
 * re-login reported as an authorization error. It succeeds only with data and no error.
 */
class VPAuthorizationResponseImpl(
    override val data: VPAuthorizationResponse?,
    override val apiError: VPAuthorizationResponseError?,
    override val httpStatusCode: Int = 0,
) : ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?> {
    override fun success(): Boolean = data != null && apiError == null
}
