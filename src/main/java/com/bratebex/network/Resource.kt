/*
 * Wraps an optional value with a ResourceStatus, plus an optional message, numeric error type and
 * exception. The companion factories set the status and only the fields that state uses: success
 * and loading carry data, error carries message, type and exception, and offline and redirect
 * carry only the status.
 */
package com.bratebex.network

data class Resource<out T>(
    val status: ResourceStatus,
    val data: T? = null,
    val message: String? = null,
    val errorType: Int? = null,
    val exception: Exception? = null,
) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.Success, data)
        }

        /**
         * errorType defaults to 0 rather than null, so every Resource built here has a non-null
         * errorType.
         */
        fun <T> error(msg: String, errorType: Int = 0, exception: Exception? = null): Resource<T> {
            return Resource(ResourceStatus.Error, message = msg, errorType = errorType, exception = exception)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(ResourceStatus.Loading, data)
        }

        fun <T> offline(): Resource<T> {
            return Resource(ResourceStatus.Offline)
        }

        /**
         * The location and link live in the status object, and data stays null.
         */
        fun <T> redirect(location: RedirectLocation, link: String): Resource<T> =
            Resource(ResourceStatus.Redirect(location, link))
    }
}
