package network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import net.zalnotia.json.JsonSerializers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import com.bratebex.network.general.GsonCreator
import java.lang.reflect.Type

/**
 * Answers every request in process with the given code and body, and keeps the requests. With
 * [routes], a request whose URL contains a route's key is answered 200 with that route's body
 * (the first match); with [byUrl], one whose URL contains a key gets that code and body (before routes).
 */
class CannedResponses(
    private val code: Int,
    private val body: String,
    private val routes: Map<String, String> = emptyMap(),
    private val byUrl: Map<String, Pair<Int, String>> = emptyMap(),
) : Interceptor {
    val requests: MutableList<Request> = java.util.concurrent.CopyOnWriteArrayList()

    override fun intercept(chain: Interceptor.Chain): Response {
        requests.add(chain.request())
        val url = chain.request().url.toString()
        val (code, body) = byUrl.entries.firstOrNull { url.contains(it.key) }?.value
            ?: routes.entries.firstOrNull { url.contains(it.key) }?.let { 200 to it.value }
            ?: (code to body)
        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("canned")
            .header("Content-Type", "application/json")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }

    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.test.invalid/")
        .client(OkHttpClient.Builder().addInterceptor(this).build())
        .addConverterFactory(JsonSerializers.converterSerializer.asConverterFactory("application/json".toMediaType()))
        .build()

    /** A Retrofit reading bodies with the TV data model's Gson. */
    fun gsonRetrofit(): Retrofit {
        val gson = GsonCreator.create()
        return Retrofit.Builder()
            .baseUrl("https://api.test.invalid/")
            .client(OkHttpClient.Builder().addInterceptor(this).build())
            .addConverterFactory(object : Converter.Factory() {
                override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                    Converter<ResponseBody, Any> { gson.fromJson(it.charStream(), type) }
            })
            .build()
    }
}
