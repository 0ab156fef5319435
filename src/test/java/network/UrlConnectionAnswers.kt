package network

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.function.Function

/**
 * Answers in process what the program sends through java.net.HttpURLConnection (the feature-flag
 * SDK's own client, which the OkHttp interceptors of CannedResponses don't see). [answer] gives the
 * code and body for a URL; a URL it has no answer for fails as an unreachable host does, so nothing
 * leaves the process. The handler is set once per JVM (URL allows one factory) and finds the answer
 * of the current test under a system property, as each Robolectric sandbox has its own copy of this
 * class.
 */
object UrlConnectionAnswers {
    private const val KEY = "network.UrlConnectionAnswers.answer"

    /** The answers of the Split SDK's endpoints for a start with no flags (the SDK then reports ready). */
    val featureFlagsReady = featureFlags("[]")

    /** As [featureFlagsReady], the flags given by [splits]: the SDK's flag definitions (the backend stand-in's data/flags.json). */
    fun featureFlags(splits: String): (URL) -> Pair<Int, String>? = { url ->
        val path = url.path
        when {
            !url.host.endsWith("split.io") -> null
            path.contains("/splitChanges") -> {
                val since = Regex("since=(-?\\d+)").find(url.query ?: "")?.groupValues?.get(1)?.toLong() ?: -1
                val till = if (since < 0) 1 else since
                200 to """{"splits":$splits,"since":$since,"till":$till}"""
            }
            path.contains("/mySegments") -> 200 to """{"mySegments":[]}"""
            path.contains("/auth") -> 200 to """{"pushEnabled":false,"token":""}"""
            else -> 200 to "{}"
        }
    }

    /**
     * The answers of Firebase's servers (its installations and remote config), whose remote config
     * then fetches and activates, with no values.
     */
    val firebaseReady: (URL) -> Pair<Int, String>? = { url ->
        when {
            !url.host.endsWith("googleapis.com") -> null
            url.path.endsWith("authTokens:generate") -> 200 to """{"token":"fis-token","expiresIn":"604800s"}"""
            url.path.endsWith("/installations") -> 200 to
                """{"name":"installation","fid":"fNoDevice0000000000000","refreshToken":"fis-refresh","authToken":{"token":"fis-token","expiresIn":"604800s"}}"""
            url.path.endsWith(":fetch") -> 200 to """{"state":"UPDATE","entries":{},"templateVersion":"1"}"""
            else -> null
        }
    }

    /** Sets the answer of the current test (null: every request fails). */
    fun answer(answer: ((URL) -> Pair<Int, String>?)?) {
        synchronized(System.getProperties()) {
            if (System.getProperties()[KEY] == null) {
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol == "http" || protocol == "https") Handler() else null
                }
            }
            // A JDK type, so the handler of the first sandbox can call the answer of a later one.
            System.getProperties()[KEY] = Function<URL, Array<Any>?> { url ->
                answer?.invoke(url)?.let { arrayOf(it.first, it.second) }
            }
        }
    }

    private class Handler : URLStreamHandler() {
        override fun openConnection(url: URL): URLConnection {
            @Suppress("UNCHECKED_CAST")
            val answer = System.getProperties()[KEY] as Function<URL, Array<Any>?>
            return Connection(url, answer.apply(url))
        }
    }

    private class Connection(url: URL, private val answer: Array<Any>?) : HttpURLConnection(url) {
        private val sent = ByteArrayOutputStream()
        private val code get() = answer!![0] as Int
        private val body get() = (answer!![1] as String).byteInputStream()

        override fun connect() {
            if (answer == null) throw ConnectException("No network in tests: $url")
            connected = true
        }

        override fun disconnect() {}
        override fun usingProxy() = false

        override fun getResponseCode(): Int {
            connect()
            return code
        }

        override fun getInputStream(): InputStream {
            connect()
            if (code >= 400) throw IOException("HTTP $code for $url")
            return body
        }

        override fun getErrorStream(): InputStream? = if (answer != null && code >= 400) body else null

        override fun getOutputStream(): OutputStream {
            connect()
            return sent
        }

        override fun getHeaderField(name: String?): String? =
            if (name.equals("Content-Type", ignoreCase = true)) "application/json" else null
    }
}
