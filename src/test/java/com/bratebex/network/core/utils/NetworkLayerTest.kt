/*
 * Tests the content API's network helpers on their own, without a server: two request
 * interceptors, the envelope converter and the runtime type adapter. send runs a request through
 * an OkHttp client whose last interceptor records the request and answers with an empty 200
 * itself, so nothing leaves the process.
 */
package com.bratebex.network.core.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

/**
 * The request rewriting, envelope unwrapping and polymorphic parsing that every network call
 * of the content API goes through.
 */
class NetworkLayerTest {

    /** Sends request through interceptor and returns the request that reached the network. */
    private fun send(interceptor: Interceptor, request: Request): Request {
        // Set by the terminal interceptor's lambda; it stays null if the interceptor under test
        // never passes the request on.
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("".toResponseBody()).build()
            }
            .build()
        // Closing the response releases its body.
        client.newCall(request).execute().close()
        // The !! fails the test if the request never reached the terminal interceptor.
        return sent!!
    }

    /**
     * With cacheControl null no Cache-Control header is added at all.
     */
    private fun get(url: String, cacheControl: String? = null): Request =
        Request.Builder().url(url).apply { cacheControl?.let { header("Cache-Control", it) } }.build()

    @Test
    fun clientSupportIsSetOnceOnContentHostsOnly() {
        // The old clientSupport value is replaced by a single value, not joined to it, and the
        // unrelated x=1 is kept.
        val content = send(ClientSupportInterceptor(), get("https://content.bratebex.test/page?clientSupport=old&x=1"))
        assertEquals(listOf("featurebox-collection,short-clips"), content.url.queryParameterValues("clientSupport"))
        assertEquals("1", content.url.queryParameter("x"))

        // A host outside the content domain gets no clientSupport parameter.
        val other = send(ClientSupportInterceptor(), get("https://login.example.test/page"))
        assertNull(other.url.queryParameter("clientSupport"))
    }

    @Test
    fun cachePolicyIsAddedUnlessTheRequestHasItsOwn() {
        val plain = send(CachePolicyInterceptor(), get("https://content.bratebex.test/page"))
        // A request without its own header gets the default policy: 600 seconds fresh, served up
        // to 3600 seconds stale.
        assertEquals("public, max-age=600, max-stale=3600", plain.header("Cache-Control"))

        val own = send(CachePolicyInterceptor(), get("https://content.bratebex.test/page", "no-cache"))
        assertEquals("no-cache", own.header("Cache-Control"))
    }

    @Test
    fun envelopeConverterReturnsOnlyTheNamedPayload() {
        val retrofit = Retrofit.Builder().baseUrl("https://content.bratebex.test/").build()
        val factory = DenvelopingConverter(GsonBuilder().create())

        // With no EnvelopePayload annotation the factory returns null, which Retrofit treats as
        // "not handled" and moves on to the next converter.
        assertNull(factory.responseBodyConverter(String::class.java, arrayOf(), retrofit))

        val converter = factory.responseBodyConverter(
            Payload::class.java, arrayOf(EnvelopePayload("data")), retrofit
        )!!
        // Only the object under "data" is parsed into Payload; the "meta" block is dropped.
        val payload = converter.convert("""{"meta":{"page":1},"data":{"name":"a"}}""".toResponseBody())
        assertEquals(Payload("a"), payload)
        // A body without the named field converts to null instead of throwing.
        assertNull(converter.convert("""{"meta":{"page":1}}""".toResponseBody()))
    }

    @Test
    fun runtimeTypeAdapterPicksTheSubclassByItsLabel() {
        // With the third argument true the parsed object keeps its label in type, which the type
        // assertion below checks.
        val gson = GsonBuilder().registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(Shape::class.java, "type", true)
                .registerSubtype(Circle::class.java, "circle")
        ).create()

        val shape = gson.fromJson("""{"type":"circle","radius":2}""", Shape::class.java)
        assertTrue(shape is Circle)
        assertEquals("circle", shape.type)
        assertEquals(2, (shape as Circle).radius)

        // The try succeeds only if parsing throws JsonParseException; a successful parse reaches
        // the AssertionError.
        try {
            gson.fromJson("""{"type":"square"}""", Shape::class.java)
            throw AssertionError("an unregistered label must not parse")
        } catch (expected: JsonParseException) {
        }
    }

    /**
     * Nullable with no default, so Gson fills name through reflection.
     */
    data class Payload(val name: String?)

    open class Shape(val type: String? = null)

    /**
     * Circle calls Shape() with a null type, so any type seen after parsing was filled from the
     * JSON.
     */
    class Circle(val radius: Int = 0) : Shape()
}
