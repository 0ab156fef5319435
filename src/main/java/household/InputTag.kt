/*
 * Test tags for the code input screen's content, timer text, resend link, error and field.
 */
package household

enum class InputTag(val tag: String) {
    CONTENT("temporary_code_input_content"),
    TIME_TEXT("temporary_code_time_text"),
    SEND_EMAIL_AGAIN("temporary_code_send_email_again"),
    ERROR("temporary_code_input_error"),
    CODE_INPUT("temporary_code_input"),
}
