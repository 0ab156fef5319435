/*
 * Fetches the localization link and the root page from BratebexService and turns each Retrofit
 * response into a Result. Each public getter hands a private request function to safeApiCall, and
 * that function makes the call and maps the response. A success status with a body gives Success,
 * and any other outcome gives an Error wrapping an IOException with the HTTP message and code. The
 * root-page requests also store the body's consumptionMode in ConsumptionMode and read the app
 * store name from it.
 */
package com.bratebex.network.datasource

import retrofit2.Response
import app.store.ConsumptionMode
import com.bratebex.network.Result
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.safeApiCall
import com.bratebex.network.service.BratebexService
import app.logging2.Logger
import java.io.IOException

/**
 * Turns BratebexService responses into Result values. Each public call runs inside safeApiCall with
 * a message naming the call and its argument.
 */
class TvLaunchDataSource(private val service: BratebexService) {
    suspend fun getLocalizationLink(url: String?): Result<VPSectionResponse> {
        return safeApiCall(
            { requestLocalizationLink(url) },
            "Unable to get getLocalizationLink: $url"
        )
    }

    suspend fun getRootPage(deviceType: String?): Result<VPSectionResponse> {
        return safeApiCall({
            requestRootPage(deviceType)
        }, "Unable to get getRootPage: $deviceType")
    }

    suspend fun getRootPageForDefaultChannel(deviceType: String?): Result<VPSectionResponse> {
        return safeApiCall(
            { requestRootPageForDefaultChannel(deviceType) },
            "Unable to get getRootPageForDefaultChannel: $deviceType")
    }

    private suspend fun requestLocalizationLink(url: String?): Result<VPSectionResponse> {
        // Logs the URL, which may be null, at debug level before the call. Only this request logs.
        Logger.d("requestLocalizationLink(): [url] = [$url] ", null)
        val response: Response<VPSectionResponse> = service.getLocalizationLink(url)

        return if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                Result.Success(data)
            } else {
                // A success status with no body gets the same text as a failed status, so the
                // message alone can't tell the two cases apart.
                Result.Error(IOException("Error requestLocalizationLink " + response.message() + " " + response.code()))
            }
        } else {
            Result.Error(IOException("Error requestLocalizationLink " + response.message() + " " + response.code()))
        }
    }

    private suspend fun requestRootPage(deviceType: String?): Result<VPSectionResponse> {
        val response: Response<VPSectionResponse> = service.getRootResponse(deviceType, appStoreName)

        return if (response.isSuccessful) {
            val data = response.body()
            // This runs before the null check, so a success with an empty body passes null to
            // setConsumptionMode.
            ConsumptionMode.setConsumptionMode(data?.consumptionMode)
            if (data != null) {
                Result.Success(data)
            } else {
                Result.Error(IOException("requestRootPage returned null " + response.message() + " " + response.code()))
            }
        } else {
            Result.Error(IOException("Error requestRootPage " + response.message() + " " + response.code()))
        }
    }

    /**
     * Makes the same getRootResponse call with the same arguments as requestRootPage. Only the
     * error text differs, for example "Error requestRootPageForDefaultChannel Not Found 404".
     */
    private suspend fun requestRootPageForDefaultChannel(deviceType: String?): Result<VPSectionResponse> {
        val response: Response<VPSectionResponse> =
            service.getRootResponse(deviceType, appStoreName)

        return if (response.isSuccessful) {
            val data = response.body()
            ConsumptionMode.setConsumptionMode(data?.consumptionMode)
            if (data != null) {
                Result.Success(data)
            } else {
                Result.Error(IOException("requestRootPageForDefaultChannel returned null " + response.message() + " " + response.code()))
            }
        } else {
            Result.Error(IOException("Error requestRootPageForDefaultChannel " + response.message() + " " + response.code()))
        }
    }

    /**
     * The getter reads ConsumptionMode on every access, so each root-page request sends whatever
     * app store name it holds at that moment.
     */
    private val appStoreName: String
        get() = ConsumptionMode.appStoreName
}
