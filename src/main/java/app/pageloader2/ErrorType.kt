/*
 * Five error categories, visible only inside this module, for callers to match.
 */
package app.pageloader2

internal enum class ErrorType {
    UNKNOWN_ERROR,
    EMPTY_RESPONSE,
    OFFLINE,
    RELOGIN_NEEDED,
    REDIRECT_NEEDED,
}
