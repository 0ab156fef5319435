package com.bratebex.android.features

import com.bratebex.network.general.GsonCreator
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import net.zalnotia.json.JsonSerializers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * An in-process backend for the TV screens' tests: each request is answered with the body of the
 * first [answers] key its URL contains (404 when none), and kept in [requests].
 */
class TvBackend(private val answers: Map<String, String>) {
    val requests = mutableListOf<String>()

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.toString()
        requests += url
        val body = answers.entries.firstOrNull { url.contains(it.key) }?.value
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
            .code(if (body != null) 200 else 404).message("canned")
            .body((body ?: "{}").toResponseBody("application/json".toMediaType())).build()
    }.build()

    /** A service of the TV data model (Gson). */
    fun <T> gson(service: Class<T>): T {
        val gson = GsonCreator.create()
        return Retrofit.Builder().baseUrl("https://content.test/").client(client)
            .addConverterFactory(object : Converter.Factory() {
                override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                    Converter<ResponseBody, Any> { gson.fromJson(it.charStream(), type) }
            })
            .build().create(service)
    }

    /** A service of the kotlinx-serialization models. */
    fun <T> kotlinx(service: Class<T>): T =
        Retrofit.Builder().baseUrl("https://content.test/").client(client)
            .addConverterFactory(JsonSerializers.converterSerializer.asConverterFactory("application/json".toMediaType()))
            .build().create(service)
}
