/*
 * Serializable success body that wraps the Embedded payload under embedded.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class EmailSuccessResponse(
    val embedded: Embedded
)
