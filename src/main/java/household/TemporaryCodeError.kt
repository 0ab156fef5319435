/*
 * Lists temporary-code error cases, each with a kebab-case type string. The trackers in this
 * package pass these strings to ErrorTracker.sendErrorEvent.
 */
package household

enum class TemporaryCodeError(val type: String) {
    SEVERE_ERROR_UNLOCK_DEVICE("severe-error-unlock-device"),
    TOO_MANY_FAILED_ATTEMPTS_TEMPORARY_CODE("too-many-failed-attempts-temporary-code"),
    WRONG_TEMPORARY_CODE_TRY_AGAIN("wrong-temporary-code-try-again"),
    TEMPORARY_CODE_COULD_NOT_BE_SENT("temporary-code-could-not-be-sent"),
    NOT_ABLE_TO_RESEND_TEMPORARY_CODE("not-able-to-resend-temporary-code"),
    SEVERE_ERROR_SEND_TEMPORARY_CODE("severe-error-send-temporary-code"),
    EXPIRED_TEMPORARY_CODE("expired-temporary-code")
}
