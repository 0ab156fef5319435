/*
 * Builds the guidance header of the purchase success step. The title is the model's movie name,
 * and when both an icon view and a cover exist, the icon is made visible and Glide loads the cover
 * into it.
 */
package com.bratebex.android.features.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist
import com.bratebex.android.features.player.ConfirmPurchaseAuthorizationUiModel
import com.bumptech.glide.Glide

/**
 * Guidance of the purchase success step: the bought title's name, with its cover loaded into the
 * guidance icon.
 */
class PurchaseSuccessActionsStylist : GuidanceStylist() {

    class PurchaseSuccessGuidance(val uiModel: ConfirmPurchaseAuthorizationUiModel) :
        GuidanceStylist.Guidance(uiModel.movieName, null, null, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: GuidanceStylist.Guidance): View {
        val view = super.onCreateView(inflater, container, guidance)
        val icon = iconView
        /**
         * Any other guidance type, or a missing thumb, leaves the icon as the base stylist set it.
         */
        val cover = (guidance as? PurchaseSuccessGuidance)?.uiModel?.movieThumb
        if (icon != null && cover != null) {
            val res = view.resources
            icon.visibility = View.VISIBLE
            // Asks for a cover a quarter of the screen width by half its height; for example, a
            // 1920x1080 screen asks for 480x540.
            Glide.with(icon).load(cover.getUrl(res.displayMetrics.widthPixels / 4, res.displayMetrics.heightPixels / 2)).into(icon)
        }
        return view
    }
}
