/*
 * A login failure: its category plus the server's error body, both nullable.
 */
package login

import com.bratebex.network.features.login.AuthenticationResponseError

data class AuthenticationError(
        val type: AuthenticationErrorType?,
        val errorBody: AuthenticationResponseError?
)
