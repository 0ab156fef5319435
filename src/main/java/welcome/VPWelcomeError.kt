/*
 * Welcome-screen failure: its kind and an API code or HTTP status.
 */
package welcome

data class VPWelcomeError(val type: ErrorType?, val code: Int?)
