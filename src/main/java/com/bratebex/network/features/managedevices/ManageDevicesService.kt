/*
 * Retrofit calls for listing and logging out devices. Each call takes a full URL and passes the
 * Authorization value through as given. Single-device logout posts a LogoutDeviceRequest body,
 * while logout-all posts without a body.
 */
package com.bratebex.network.features.managedevices

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ManageDevicesService {

    /**
     * Both Cache-Control values are sent, so the device list is neither reused nor stored by
     * caches.
     */
    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    suspend fun getActiveDevices(
        @Url url: String,
        @Header("Authorization") token: String,
    ): Response<ManageDeviceResponse>

    @POST
    suspend fun logoutDevice(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: LogoutDeviceRequest,
    ): Response<ManageDeviceLogoutResponseModal>

    /**
     * The Unit body means callers only read the status and headers.
     */
    @POST
    suspend fun logoutAllDevices(
        @Url url: String,
        @Header("Authorization") token: String,
    ): Response<Unit>
}
