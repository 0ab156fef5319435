/*
 * Tests ApiResponse by wrapping hand-built OkHttp responses and reading success(), data, apiError
 * and httpStatusCode. AuthenticationResponseError serves as both the data type and the error type,
 * so one JSON shape exercises both the success path and the error path.
 */
package api

import com.bratebex.network.features.login.AuthenticationResponseError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How every API call's HTTP response becomes data, an API error, or neither. */
@RunWith(RobolectricTestRunner::class)
class ApiResponseTest {

    /**
     * Builds a response with a fixed request URL, HTTP/1.1 and the given code. The body's media
     * type and the Content-Type header both use contentType, which defaults to JSON.
     */
    private fun response(code: Int, body: String, contentType: String = "application/json"): Response =
        Response.Builder()
            .request(Request.Builder().url("https://api.example.test/page").build())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("m")
            .header("Content-Type", contentType)
            .body(body.toResponseBody(contentType.toMediaType()))
            .build()

    /**
     * The first class parses successful bodies into data, and the second parses error bodies into
     * apiError.
     */
    private fun parse(response: Response?) =
        ApiResponse(response, AuthenticationResponseError::class.java, AuthenticationResponseError::class.java)

    @Test
    fun successfulJsonBodyBecomesData() {
        val parsed = parse(response(200, """{"code":7,"message":"ok"}"""))
        assertTrue(parsed.success())
        assertEquals(7, parsed.data?.code)
        assertNull(parsed.apiError)
        assertEquals(200, parsed.httpStatusCode)
    }

    @Test
    fun errorStatusWithJsonBodyBecomesApiErrorAndIsNoSuccess() {
        // A 403 with a JSON body fills apiError only, and data stays null.
        val parsed = parse(response(403, """{"code":10000,"message":"not allowed"}"""))
        assertFalse(parsed.success())
        assertNull(parsed.data)
        assertEquals("not allowed", parsed.apiError?.message)
        assertEquals(403, parsed.httpStatusCode)
    }

    @Test
    fun nonJsonErrorBodyMalformedJsonAndNoResponseLeaveBothEmpty() {
        // An HTML error body is not parsed, so apiError stays null.
        val html = parse(response(500, "<html>down</html>", "text/html"))
        assertNull(html.apiError)
        assertFalse(html.success())

        // A 200 whose body fails to parse yields no data and no success, so success() depends on
        // the parsed data and not on the status alone.
        val malformed = parse(response(200, "{not json"))
        assertNull(malformed.data)
        assertFalse(malformed.success())

        // With no response at all, httpStatusCode falls back to -1.
        val none = parse(null)
        assertFalse(none.success())
        assertEquals(-1, none.httpStatusCode)
    }
}
