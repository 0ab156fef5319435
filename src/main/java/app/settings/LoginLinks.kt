/*
 * Holds the link, mode and country href read from the start page metadata.
 */
package app.settings

import com.bratebex.network.features.login.VPLink

data class LoginLinks(
  val geoLocationLink: VPLink?,
  val consumptionMode: Boolean?,
  val localizationCountryHref: String?,
)
