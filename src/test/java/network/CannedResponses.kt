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
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.CoreModule
import app.init.BaseClientInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import org.robolectric.util.ReflectionHelpers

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

/**
 * The program's shared HTTP clients (NetworkClients, built by its BaseClientInitializer on the
 * CoreModule base client) with every request answered by [current]. The BratebexApplication they
 * are built on is attached to the test context without running its onCreate. NetworkClients and
 * VPApi keep the first instance for the rest of the test run, so each test swaps [current].
 */
object AppNetwork {
    @Volatile
    var current = CannedResponses(404, "")

    fun answer(code: Int, body: String): CannedResponses = CannedResponses(code, body).also { current = it }

    /** The attached application, also set as BratebexApplication.instance (tests set it back to null). */
    fun install(): BratebexApplication {
        val application = BratebexApplication()
        ReflectionHelpers.callInstanceMethod<Unit>(
            Application::class.java, application, "attach",
            ReflectionHelpers.ClassParameter.from(Context::class.java, ApplicationProvider.getApplicationContext<Application>())
        )
        BratebexApplication.instance = application
        val core = CoreModule()
        val cookieJar = core.provideCookieJar(application)
        val client = core.provideBaseClient(core.provideHttpCache(application), cookieJar).newBuilder()
            .addInterceptor(Interceptor { current.intercept(it) })
            .build()
        BaseClientInitializer(client, cookieJar).initialize(application)
        return application
    }
}
