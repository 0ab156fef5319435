/*
 * Bundles a verification status with code-verification permission and its day count.
 */
package household

data class DeviceVerificationStatus(
    val status: VerificationStatus,
    val verificationByCodeAllowed: Boolean,
    val verificationByCodeNumberOfDays: Int,
)
