/*
 * Turns household HTTP calls (fetching household status, registering a household, emailing a
 * device verification code and submitting a temporary code) into NetworkResult values. Each public
 * method hands a private request function to safeApiCall, together with a message and a map
 * carrying the URL it used. Each private request calls HouseholdService and returns Success only
 * for a 2xx response with a body. Otherwise extractErrorDetails builds a NetworkResult.Error,
 * either from the HTTP status line or by parsing a nested JSON error body.
 */
package com.bratebex.network.features.household

import com.google.gson.Gson
import network.NetworkResult
import network.safeApiCall
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

class HouseholdRemoteDataSource (private val householdService: HouseholdService) {
    suspend fun getHouseholdData(
        householdUrl: String,
        authorizationToken: String
    ): NetworkResult<HouseholdStatusResponse> {
        return safeApiCall(
            { requestHouseholdDetails(householdUrl, authorizationToken) },
            "Error getting household, url:$householdUrl",
            mapOf("householdUrl" to householdUrl)
        )
    }

    suspend fun getTemporaryCodeEmailForVerification(
        emailUrl: String,
        accessToken: String
    ): NetworkResult<EmailSuccessResponse> =
        safeApiCall(
            { requestTemporaryCodeEmail(emailUrl, accessToken) },
            "Error getting device verification code email, url",
            mapOf("emailUrl" to emailUrl)
        )

    suspend fun registerHousehold(
        emailUrl: String,
        accessToken: String
    ): NetworkResult<EmailSuccessResponse> =
        safeApiCall(
            { requestHouseholdVerificationEmail(emailUrl, accessToken) },
            "Error getting verification email",
            mapOf("emailUrl" to emailUrl)
        )

    /**
     * The return type is inferred from safeApiCall and sendTemporaryCode, giving a NetworkResult
     * of TemporaryCodeSuccessResponse.
     */
    suspend fun sendTemporaryCodeForVerification(
        codeUrl: String,
        modal: TemporaryCodeInputRequestModal,
        accessToken: String
    ) = safeApiCall(
        { sendTemporaryCode(codeUrl, modal, accessToken) },
        "Error verifying code , url",
        mapOf("codeUrl" to codeUrl)
    )

    // region API Requests
    private suspend fun requestHouseholdDetails(
        householdUrl: String,
        authorizationToken: String
    ): NetworkResult<HouseholdStatusResponse> {
        val response = householdService.getHousehold(householdUrl, authorizationToken)
        // A 2xx response with a null body takes the error branch, so the non-null assertion on the
        // next line only runs after body() was checked.
        return if (response.isSuccessful && response.body() != null) {
            NetworkResult.Success(response.body()!!)
        } else {
            // The context string becomes the prefix of the IOException message when the error body
            // is absent or empty.
            extractErrorDetails(response, "requestHouseholdVerificationEmail")
        }
    }

    private suspend fun requestHouseholdVerificationEmail(
        emailUrl: String,
        accessToken: String
    ): NetworkResult<EmailSuccessResponse> {
        val response = householdService.registerHousehold(emailUrl, accessToken)
        return if (response.isSuccessful && response.body() != null) {
            NetworkResult.Success(response.body()!!)
        } else {
            extractErrorDetails(response, "requestHouseholdVerificationEmail")
        }
    }

    private suspend fun requestTemporaryCodeEmail(
        emailUrl: String,
        accessToken: String
    ): NetworkResult<EmailSuccessResponse> {
        val response = householdService.sendDeviceVerificationCodeEmail(emailUrl, accessToken)
        return if (response.isSuccessful && response.body() != null) {
            NetworkResult.Success(response.body()!!)
        } else {
            extractErrorDetails(response, "requestVerificationCodeEmail")
        }
    }

    private suspend fun sendTemporaryCode(
        codeUrl: String,
        modal: TemporaryCodeInputRequestModal,
        accessToken: String
    ): NetworkResult<TemporaryCodeSuccessResponse> {
        val response = householdService.verifyTemporaryCode(codeUrl, modal, accessToken)
        return if (response.isSuccessful && response.body() != null) {
            NetworkResult.Success(response.body()!!)
        } else {
            extractErrorDetails(response, "sendVerificationCodeEmail")
        }
    }
    // endregion

    //region Error Handling
    private fun <T> extractErrorDetails(
        response: Response<T>,
        context: String
    ): NetworkResult.Error {
        // errorBody().string() consumes the body stream, so it is read once here and passed on as
        // a String.
        val errorBody = response.errorBody()?.string()
        val rawResponse = response.raw()

        // With no usable body, the error holds only the HTTP code and an IOException such as
        // "requestVerificationCodeEmail Not Found". errorCode, detail and errorMessage stay null.
        return if (errorBody.isNullOrEmpty()) {
            createErrorResult(
                statusCode = rawResponse.code,
                exception = IOException("$context ${rawResponse.message}")
            )
        } else {
            parseErrorBody(errorBody, rawResponse.code)
        }
    }

    @Throws(JSONException::class)
    private fun parseErrorBody(body: String, httpStatusCode: Int): NetworkResult.Error {
        // The top-level "error" field is expected to hold JSON encoded as a string, so it is
        // parsed a second time below. A JSONException from either parse is thrown out of this
        // method.
        val root = JSONObject(body)
        val errorObj = root.optString("error")
        val innerErrorJson = JSONObject(errorObj)
        // For example, with body
        // {"error":"{\"errorCode\":42,\"error\":\"msg\",\"detail\":\"{...}\"}"} and HTTP 400, the
        // result is Error(IOException(body), 400, 42, parsed detail, "msg"). org.json's optInt
        // gives 0 when errorCode is missing.
        val internalStatusCode = innerErrorJson.optInt("errorCode")
        val detail = innerErrorJson.optString("detail")
        val error = innerErrorJson.optString("error")
        // detail is also a JSON string, and Gson maps it onto HouseholdErrorDetail.
        val errorDetail = Gson().fromJson(detail, HouseholdErrorDetail::class.java)
        return createErrorResult(
            statusCode = httpStatusCode,
            exception = IOException(body),
            detail = errorDetail,
            errorCode = internalStatusCode,
            errorMessage = error
        )
    }
    /**
     * The defaults let the path with no error body pass only a status and an exception. Arguments
     * are reordered to match the NetworkResult.Error constructor.
     */
    private fun createErrorResult(
        statusCode: Int,
        exception: IOException,
        detail: HouseholdErrorDetail? = null,
        errorCode: Int? = null,
        errorMessage: String? = null
    ) = NetworkResult.Error(exception, statusCode, errorCode, detail, errorMessage)
    //endregion
}
