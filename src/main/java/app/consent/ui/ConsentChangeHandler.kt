/*
 * Passes each new consent list first to TrackingEvents.updateConsent and then to
 * OneTrustHelper.applyConsent.
 */
package app.consent.ui

import app.callback.Consent
import app.tracking2.TrackingEvents

class ConsentChangeHandler : (List<Consent>) -> Unit {
  override fun invoke(consentList: List<Consent>) {
    TrackingEvents.updateConsent(2, consentList)
    OneTrustHelper.applyConsent(consentList)
  }
}
