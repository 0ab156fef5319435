/*
 * Lists the three states a device verification can be in.
 */
package household

enum class VerificationStatus {
    UNKNOWN, VERIFIED, NOT_VERIFIED
}
