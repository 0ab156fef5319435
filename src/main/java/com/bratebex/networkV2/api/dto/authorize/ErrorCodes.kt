/*
 * Response codes for which VPAuthorizationResponse.isRetryableError reports that the request may
 * be retried.
 */
package com.bratebex.networkV2.api.dto.authorize

object ErrorCodes {
    val retryableCodes =
        listOf(
            5002,
            5003,
            13001,
            13004,
            13005,
            13006,
            14001,
            14002,
        )
}
