/*
 * Carries a cookie's attributes in a serializable form, stored under a fixed serial name rather
 * than the Kotlin class name.
 */
package app.cookies

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and value are required when decoding; every other field falls back to its default.
 */
@Serializable
@SerialName("com.bratebex.tracking.network.adaptors.v3.utils.SerializableHttpCookie")
data class SerializableHttpCookie(
    val name: String,
    val value: String,
    val domain: String? = null,
    val path: String? = null,
    val httpOnly: Boolean = false,
    val secure: Boolean = false,
    val toDiscard: Boolean = false,
    val maxAge: Long = -1,
    val version: Int = 1,
)
