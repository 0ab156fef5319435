/*
 * Test-tag strings marking code-login screen nodes for UI tests.
 */
package logintv

enum class CodeLoginTag(val tag: String) {
    SUCCESS("code_login_success"),
    ERROR("code_login_error"),
    LOADING("code_login_loading"),
    CODE("code_login_code"),
}
