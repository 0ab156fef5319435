/*
 * Holds process-wide consent state in one object. It keeps the OneTrust SDK handle, region and
 * init flags, one list entry per consent kind, and values that other code reads later.
 * updateGroupConsent turns a group status into a new consent object and puts it in place of the
 * old one of that kind. oneTrustSDK is lateinit, so it must be assigned before any read.
 */
package app.callback

import app.consent.ui.ConsentChangeHandler
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

object ConsentManager {

    lateinit var oneTrustSDK: OTPublishersHeadlessSDK
    var isInitialized = false
    var isGdprRegion = false


    @JvmField
    val consents: ArrayList<Consent> = arrayListOf(
        StrictlyNecessaryConsent(true),
        FunctionalConsent(false),
        PerformanceConsent(false),
        TargetingConsent(false)
    )

    var tcString: String = ""


    /**
     * Set this and clientVersion before ConsentUpdateReceiver runs, because it stores nothing
     * while either is null.
     */
    var touchPoint: TouchPoint? = null
    var clientVersion: String? = null

    var callback: CategoryReceiver? = null
    var consentUpdateReceiver: ConsentUpdateReceiver? = null
    @JvmField
    var consentPreferences: ConsentChangeHandler? = null

    /**
     * Only status 1 counts as given, so 0 or any other value stores false. An unknown groupId
     * changes nothing. Each known groupId needs an entry of its kind in consents, which the
     * initial list provides, and the new object keeps that entry's position.
     */
    fun updateGroupConsent(status: Int, groupId: String) {
        val isGiven = status == 1
        when (groupId) {
            "C0001" -> consents[consents.indexOfFirst { it is StrictlyNecessaryConsent }] = StrictlyNecessaryConsent(isGiven)
            "C0002" -> consents[consents.indexOfFirst { it is PerformanceConsent }] = PerformanceConsent(isGiven)
            "C0003" -> consents[consents.indexOfFirst { it is FunctionalConsent }] = FunctionalConsent(isGiven)
            "C0004" -> consents[consents.indexOfFirst { it is TargetingConsent }] = TargetingConsent(isGiven)
        }
    }
}
