/*
 * Fetches kill switch data from the repository, keeps either the mobile or the TV minimum version
 * and store link, and wraps them with fixed dialog string resources into a KillSwitchItem; any
 * exception is logged and turned into null.
 */
package com.bratebex.network.features.killswitch.data.usecases

import com.bratebex.network.features.killswitch.data.repositories.KillSwitchRepository
import com.bratebex.network.features.killswitch.models.KillSwitchItem
import app.logging2.AppLog
import app.resources2.StringResources

class GetKillSwitchUseCase(
    private val killSwitchRepository: KillSwitchRepository
) {
    suspend operator fun invoke(isMobile: Boolean): KillSwitchItem? {
        // A failed fetch returns null at once, so the second block only ever runs with data in
        // hand.
        val data = try {
            killSwitchRepository.getKillSwitchData()
        } catch (e: Exception) {
            AppLog.error("Error when checking KillSwitch", e)
            return null
        }
        return try {
            // Destructuring takes the first array element as minVersion and the second as the
            // link, so the order inside each arrayOf matters.
            val (minVersion, appStoreUrl) = when (isMobile) {
                true -> arrayOf(data.minVersionMobile, data.googlePlayMobile)
                false -> arrayOf(data.minVersionTv, data.googlePlayTv)
            }
            KillSwitchItem(
                titleResId = StringResources.killswitch_dialog_title,
                descriptionResId = StringResources.killswitch_dialog_description,
                buttonResId = StringResources.killswitch_dialog_button,
                minVersion = minVersion,
                googlePlayLink = appStoreUrl
            )
        } catch (e: Exception) {
            AppLog.error("Error when checking KillSwitch", e)
            null
        }
    }
}
