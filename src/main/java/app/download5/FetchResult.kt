/*
 * Fetch outcome: success carries nothing, and an error keeps its IOException.
 */
package app.download5

import java.io.IOException

sealed class FetchResult {
    data class Error(val exception: IOException) : FetchResult()
    data object Success : FetchResult()
}
