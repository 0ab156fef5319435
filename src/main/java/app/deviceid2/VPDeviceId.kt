/*
 * Device id record holding a type code, hashed id, first app version and optional legacy id.
 */
package app.deviceid2

data class VPDeviceId(val type: Int, val id: String, val firstVersion: String, val legacyId: String?)
