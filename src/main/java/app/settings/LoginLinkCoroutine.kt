/*
 * Loads the start page and maps its metadata into LoginLinks, returning null on failure or on any
 * exception.
 */
package app.settings

import app.logging2.AppLog
import app.page.PageMetadata
import com.bratebex.network.features.onboarding.data.OnboardingLinkStore
import login2.StartPage

class LoginLinkCoroutine {

  suspend operator fun invoke(): LoginLinks? {
    return try {
      StartPage.fetchStartPage()
        .let { response ->
          if(response.success()) {
            (response.data as PageMetadata?)?.userJourneyGetJourneys?.href?.let {
              // On success the journey link is stored before LoginLinks is built, and only when
              // its href is present.
              OnboardingLinkStore.setUserJourneyGetLink(it)
            }
            with(response.data as PageMetadata?) {
              // Null metadata still yields a LoginLinks object, with all three fields null.
              LoginLinks(
                this?.geoLocation,
                this?.consumptionMode,
                this?.localizationCountry?.href
              )
            }
          } else {
            AppLog.error("Error getting login link", null)
            null
          }
        }
    } catch (exc: Exception) {
      AppLog.error("Error getting login link", exc)
      null
    }
  }
}
