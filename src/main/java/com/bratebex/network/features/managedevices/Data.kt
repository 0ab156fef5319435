/*
 * Serializable wrapper that holds the list of logged-out sessions, one LoggedOutSession per entry.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val loggedOutSessions: List<LoggedOutSession>
)
