package converter

import com.bratebex.network.ktorfit.KtorfitHttpException
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

/**
 * Response converter of the app's Ktorfit clients: a response with an error status fails with a
 * [KtorfitHttpException] that carries its body text; any other response is read as the type the
 * call declares. A request that failed without a response rethrows its error.
 */
class ConverterFactory : Converter.Factory {

    override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): Converter.SuspendResponseConverter<HttpResponse, *> =
        object : Converter.SuspendResponseConverter<HttpResponse, Any?> {
            override suspend fun convert(result: KtorfitResult): Any? = when (result) {
                is KtorfitResult.Failure -> throw result.throwable
                is KtorfitResult.Success -> {
                    val response = result.response
                    if (!response.status.isSuccess()) {
                        throw KtorfitHttpException(response, response.bodyAsText())
                    }
                    response.body<Any?>(typeData.typeInfo)
                }
            }
        }
}
