/*
 * Implements LogApi by handing a SplunkRequest to Ktorfit's converter helper, which runs
 * DaoTaskLambda to build the request and converts the response to Unit.
 */
package app.logging.splunk

import app.local.dao.DaoTaskLambda
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.InternalKtorfitApi
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.util.reflect.typeInfo

@OptIn(InternalKtorfitApi::class)
internal class KtorfitRequestCaller(
    val ktorfit: Ktorfit
) : LogApi {


    private val converterHelper = KtorfitConverterHelper(ktorfit)

    /**
     * The !! turns a null result from suspendRequest into a NullPointerException, so callers get
     * either Unit or an exception.
     */
    override suspend fun postLogBody(requestBody: SplunkRequest) =
        converterHelper.suspendRequest<Unit>(
            typeData = TypeData.createTypeData(typeInfo = typeInfo<Unit>())
        ) {
            // POSTs the request as JSON to LogApi's path on the base URL.
            DaoTaskLambda(1, requestBody, this@KtorfitRequestCaller).invoke(this)
        }!!

}
