package errors

/**
 * Kind of error an error dialog shows (ErrorUiModel.type); listeners and tracking branch on it.
 */
enum class ErrorType {
    GENERIC,
    CONCURRENT_STREAM,
    CONCURRENT_SAME_STREAM,
    DEVICE_LIMIT_REACHED,
}
