package app.logging.splunk

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.InternalKtorfitApi
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

@OptIn(InternalKtorfitApi::class)
internal class KtorfitRequestCaller(
    val ktorfit: Ktorfit
) : LogApi {


    private val converterHelper = KtorfitConverterHelper(ktorfit)

    /**
     * The !! throws a NullPointerException if the helper returns null.
     */
    override suspend fun postLogBody(requestBody: SplunkRequest) =
        converterHelper.suspendRequest<Unit>(
            typeData = TypeData.createTypeData(typeInfo = typeInfo<Unit>())
        ) {
            method = HttpMethod.Post
            // The request goes to the base URL itself; no path is appended.
            url { takeFrom(ktorfit.baseUrl) }
            setBody(requestBody)
        }!!

}
