/*
 * Logout-all states; Success holds only Unit, so it signals completion without data.
 */
package app.constants

sealed interface LogOutState {
    data object Loading : LogOutState
    data class Success(val logOutResponse: Unit) : LogOutState
    data class Failure(
        val exception: Exception,
        val statusCode: Int?
    ) : LogOutState
}
