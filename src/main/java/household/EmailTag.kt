/*
 * Test tags for the e-mail step's content, loader, error and two buttons.
 */
package household

enum class EmailTag(val tag: String) {
    CONTENT("temporary_code_email_content"),
    LOADER("temporary_code_email_loader"),
    ERROR("temporary_code_email_error"),
    SEND_EMAIL_BUTTON("temporary_code_email_button"),
    LOG_OUT_BUTTON("temporary_code_logout_button"),
}
