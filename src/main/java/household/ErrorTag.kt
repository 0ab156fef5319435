/*
 * Test tags for the error screen's elements; EMAIL_ERR0R holds the same string as EmailTag.ERROR,
 * so both find the same node.
 */
package household

enum class ErrorTag(val tag: String) {
    CONTENT("temporary_code_error_content"),
    FAILED_ATTEMPTS_TITLE("temporary_code_error_failed_title"),
    EXPIRED_CODE_TITLE("temporary_code_expired_title"),
    ERROR_SEND_CODE("temporary_code_error_send code_button"),
    EMAIL_ERR0R("temporary_code_email_error"),
    UNLOCK_ERROR("temporary_code_unlock_error"),
}
