/*
 * A callback that depends on kind: kind 0 passes a Boolean to
 * MultiLanguagePresenterImpl.languagesForFeatureFlag and returns its LiveData. Every other kind
 * handles a VPLink for a BlockAdapter whose productListener is a SportRightPageFragment, choosing
 * the action by link id. The receiver must match the kind or the casts fail.
 */
package com.bratebex.network.features.settings.presenter

import android.content.Intent
import com.bratebex.android.vc2.activity.VPSportScheduleActivity
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.page.base.VPSection
import app.productpage.BlockAdapter
import product.ui.SportRightPageFragment
import trackingpage.TrackingPageName

class PresenterLinkAction(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(
        p1: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                val isLanguageSelectionFeatureFlagEnabled = p1 as Boolean
                (receiver as MultiLanguagePresenterImpl).languagesForFeatureFlag(isLanguageSelectionFeatureFlagEnabled)
            }
            else -> {
                val link = p1 as VPLink
                // The listener is cast to SportRightPageFragment, so this path throws if the
                // adapter serves any other listener.
                val fragment = (receiver as BlockAdapter).productListener as SportRightPageFragment
                // Ids not listed fall through and the link is ignored; Unit is returned either
                // way.
                when (link.id) {
                    "16d71c21-735f-4829-9cc9-290f84a8b3e6" -> {
                        val product = fragment.fragmentProduct
                        // The schedule section is built from a fixed id, the product title and the
                        // link href, and is sent with the link and the product as intent extras.
                        val section = VPSection("8e5febf0-d4e0-11e2-8b8b-0800200c9a66", product.title, link.href)
                        val intent = Intent(fragment.activity, VPSportScheduleActivity::class.java)
                        intent.putExtra("com.vp.section.extra", section)
                        intent.putExtra("com.vp.link.extra", link)
                        intent.putExtra("product.extra", product)
                        fragment.activity?.startActivity(intent)
                    }
                    "63006ca4-ff90-48e8-b17b-b452e7340610" -> {
                        // Both chat links open through loadPageForLink and differ only in the
                        // tracking page name.
                        fragment.loadPageForLink(link, TrackingPageName.WINTER_CHAT)
                    }
                    "e8836326-0bb2-4988-9c14-871e403620a2" -> {
                        fragment.loadPageForLink(link, TrackingPageName.PREMIER_LEAGUE_CHAT)
                    }
                }
                Unit
            }
        }
    }
}
