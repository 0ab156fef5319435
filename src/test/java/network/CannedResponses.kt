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
import retrofit2.Retrofit

/** Answers every request in process with the given code and body, and keeps the requests. */
class CannedResponses(private val code: Int, private val body: String) : Interceptor {
    val requests = mutableListOf<Request>()

    override fun intercept(chain: Interceptor.Chain): Response {
        requests.add(chain.request())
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
}
