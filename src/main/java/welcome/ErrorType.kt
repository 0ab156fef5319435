/*
 * Separates errors carrying an API error code from all others.
 */
package welcome

enum class ErrorType { API_ERROR, GENERIC_ERROR }
