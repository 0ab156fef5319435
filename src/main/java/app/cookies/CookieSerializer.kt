/*
 * Converts a java.net.HttpCookie to and from a JSON string through the serializable mirror type
 * SerializableHttpCookie, so that a cookie can be stored as text and rebuilt later. serialize and
 * deserialize copy the same nine fields in both directions, so a round trip keeps domain, path,
 * the flags, maxAge and version as well as name and value.
 */
package app.cookies

import net.zalnotia.json.JsonSerializers
import java.net.HttpCookie

class CookieSerializer {

    private val json = JsonSerializers.converterSerializer

    fun deserialize(value: String): HttpCookie? {
        // An empty string stands for no stored cookie and gives null. Any other text goes straight
        // to the decoder with no fallback here, which is why the interceptor wraps this call in
        // runCatching.
        if (value.isEmpty()) {
            return null
        }
        val serializableCookie = json.decodeFromString(SerializableHttpCookie.serializer(), value)
        val httpCookie = HttpCookie(serializableCookie.name, serializableCookie.value).apply {
            domain = serializableCookie.domain
            path = serializableCookie.path
            isHttpOnly = serializableCookie.httpOnly
            secure = serializableCookie.secure
            discard = serializableCookie.toDiscard
            maxAge = serializableCookie.maxAge
            version = serializableCookie.version
        }
        return httpCookie
    }

    fun serialize(cookie: HttpCookie): String {
        val serializableCookie = SerializableHttpCookie(
            name = cookie.name,
            value = cookie.value,
            domain = cookie.domain,
            path = cookie.path,
            httpOnly = cookie.isHttpOnly,
            secure = cookie.secure,
            toDiscard = cookie.discard,
            maxAge = cookie.maxAge,
            version = cookie.version,
        )
        return json.encodeToString(SerializableHttpCookie.serializer(), serializableCookie)
    }

}
