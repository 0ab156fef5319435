/*
 * Login failure kinds: rate-limited, other server error, or no error body.
 */
package login

enum class AuthenticationErrorType {
    BRUTE_FORCE, GENERAL, NO_RESPONSE
}
