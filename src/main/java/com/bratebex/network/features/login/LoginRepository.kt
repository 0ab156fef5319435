package com.bratebex.network.features.login

import com.damnhandy.uri.template.UriTemplate
import com.bratebex.device.DeviceIdHelper
import com.bratebex.network.features.links.Link
import dispatchers.AppDispatchers
import java.net.URLEncoder
import kotlinx.coroutines.withContext
import app.logging2.AppLog
import network.NetworkResult
import network.expandLink
import network.expandLinkTemplate
import okhttp3.Cache

/** This class handles logins to the API. */
class LoginRepository(
    private val loginRemoteDataSource: LoginRemoteDataSource,
    private val dispatcherProvider: AppDispatchers,
    private val cache: Cache
) {

    /**
     * URL-encodes the password, falling back to the plain password if encoding fails.
     */
    private fun encodePassword(password: String): String {
        return try {
            // Spaces become '+' and reserved characters become percent escapes, so "a b&c" is sent
            // as "a+b%26c".
            URLEncoder.encode(password, "UTF-8")
        } catch (exception: Exception) {
            // If encoding fails, the raw password is returned, so a string is always passed on.
            AppLog.error("while encoding password", exception)
            password
        }
    }

    /**
     * Expands the portabilityLink and sends it to the network layer.
     *
     * @param portabilityLink is the link where the portability info can be retrieved.
     * @return a [NetworkResult] of the portability response.
     */
    suspend fun checkPortability(
        portabilityLink: Link
    ): NetworkResult<PortabilityResponse> {
        // Expansion and the request both run on the IO dispatcher, so callers may invoke this from
        // the main thread.
        return withContext(dispatcherProvider.io) {
            val portabilityUrlSubstituted = portabilityLink.expandLink()
            loginRemoteDataSource.portabilityCheck(portabilityUrlSubstituted)
        }
    }

    /**
     * Gets a template away from the loginUrl, templates it with the supplied username and
     * the device identifier and sends it to the network layer together with the encoded password.
     *
     * @param userName this is the name as stated by the user when logging in.
     * @param password this is the password as stated by the user when logging in.
     * @param loginUrlTemplate is the url containing the template used when trying to login with
     * a username and a password.
     *
     * @return a [NetworkResult] of the result of the login call. Should contain
     * the data needed if the login was good.
     */
    suspend fun passwordLogin(
        userName: String,
        password: String,
        loginUrlTemplate: Link
    ): NetworkResult<AuthenticationResult> {
        return withContext(dispatcherProvider.io) {

            // Only the username and device ID go into the URL; the password is passed separately,
            // encoded.
            val template = UriTemplate.fromTemplate(loginUrlTemplate.templatedHref)
            template.set(PARAM_USER_NAME, userName)
            template.set(PARAM_DEVICE_ID, DeviceIdHelper.id)

            // Under RFC 6570 rules, template variables left unset expand to nothing.
            val loginUrl = template.expand()

            val encodedPass = encodePassword(password)

            AppLog.warn("passwordLogin(), loginUrlTemplate:[$loginUrlTemplate], " +
                    "loginUrl:[$loginUrl]", null)

            val resp = loginRemoteDataSource.loginUser(loginUrl, encodedPass)
            // Cached responses are cleared only after success; a failed login leaves them as
            // they were.
            if (resp is NetworkResult.Success) {
                cache.evictAll()
            }
            resp
        }
    }

    /**
     * Expands the persistentLoginUrlTemplate and sends it to the network layer.
     *
     * @param persistentLoginUrlTemplate is the url containing the template used when trying to login with
     * a persistent login token.
     *
     * @return a [NetworkResult] of the result of the login call. Should contain
     * the data needed if the login was good.
     */
    suspend fun persistentLogin(persistentLoginUrlTemplate: String): NetworkResult<AuthenticationResult> {
        return withContext(dispatcherProvider.io) {
            // No variables are set, so every template expression expands to empty.
            val loginUrl = UriTemplate.fromTemplate(persistentLoginUrlTemplate).expand()
            val resp = loginRemoteDataSource.persistentLoginUser(loginUrl)
            if (resp is NetworkResult.Success) {
                cache.evictAll()
            }
            resp
        }
    }

    /**
     * The link is handed over unexpanded; only the dispatcher switch happens here.
     */
    suspend fun authorizeDevice(link: Link): NetworkResult<DeviceAuthResponse> {
        return withContext(dispatcherProvider.io) {
            loginRemoteDataSource.deviceAuthorization(link)
        }
    }

    suspend fun checkIfAuthorized(
        authLinkTemplate: Link,
        deviceToken: String,
        userCode: String
    ): NetworkResult<AuthCheckResponse> {
        return withContext(dispatcherProvider.io) {
            // The token and code fill the template variables named deviceToken and userCode.
            val url = authLinkTemplate.expandLinkTemplate(mapOf(
                Pair(PARAM_DEVICE_TOKEN, deviceToken),
                Pair(PARAM_USER_CODE, userCode)
            ))
            loginRemoteDataSource.authorizationCheck(url)
        }
    }

    /**
     * Try to login with code flow
     */
    suspend fun codeLogin(code: String): NetworkResult<TvLoginResponse> {
        return withContext(dispatcherProvider.io) {
            val resp = loginRemoteDataSource.codeLogin(code)
            if (resp is NetworkResult.Success) {
                cache.evictAll()
            }
            resp
        }
    }

    /**
     * These names must match the variable names used in the link templates.
     */
    companion object {
        private const val PARAM_USER_NAME = "username"
        private const val PARAM_DEVICE_TOKEN = "deviceToken"
        private const val PARAM_USER_CODE = "userCode"
        private const val PARAM_DEVICE_ID = "deviceId"
    }
}
