/*
 * License outcome: key bytes on success, otherwise a detail-less error.
 */
package app.download5

sealed class LicenseResult {
    class Success(val licenseBytes: ByteArray) : LicenseResult()
    data object Error : LicenseResult()
}
