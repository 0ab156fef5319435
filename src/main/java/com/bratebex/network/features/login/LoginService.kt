package com.bratebex.network.features.login

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The login calls. Every address but the code login's comes from a link of the API, expanded by
 * [LoginRepository]; the code login posts the code typed on the phone to the shared client's base
 * address.
 */
interface LoginService {

    @GET
    suspend fun portabilityCheck(@Url url: String): Response<PortabilityResponse>

    @FormUrlEncoded
    @POST
    suspend fun loginUser(@Url url: String, @Field("password", encoded = true) password: String): Response<AuthenticationResult>

    @POST
    suspend fun persistentLoginUser(@Url url: String): Response<AuthenticationResult>

    @POST
    suspend fun deviceAuthorization(@Url url: String): Response<DeviceAuthResponse>

    @GET
    suspend fun authorizationCheck(@Url url: String): Response<AuthCheckResponse>

    @FormUrlEncoded
    @POST(CODE_LOGIN_PATH)
    suspend fun codeLogin(@Field("code") code: String): Response<TvLoginResponse>

    companion object {
        const val CODE_LOGIN_PATH = "tv_login"
    }
}
