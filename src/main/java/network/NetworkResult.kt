/*
 * Holds a call outcome as either Success carrying data, or Error carrying the exception plus an
 * optional HTTP status, error code, household detail and message.
 */
package network

import com.bratebex.network.features.household.HouseholdErrorDetail

// Sealed class representing the generic network result
sealed class NetworkResult<out T> {
    data class Success<out T : Any>(val data: T) : NetworkResult<T>()
    data class Error(
        val exception: Exception,
        val statusCode: Int? = null,
        val errorCode: Int? = null,
        val detail: HouseholdErrorDetail? = null,
        val error: String? = null,
    ) : NetworkResult<Nothing>()

    /**
     * The Error text shows only the exception and leaves out the status, code, detail and message
     * fields.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
