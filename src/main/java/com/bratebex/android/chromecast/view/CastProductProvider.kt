/*
 * Supplies a value by kind: 0 gives the expanded controller's product title view, 1 the product in
 * the bottom sheet's arguments, and any other kind the avatar id from the edit-profile navigation
 * arguments.
 */
package com.bratebex.android.chromecast.view

import android.os.Parcelable
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.model.VPProduct
import product.ui.VPProductDownloadBottomSheet

class CastProductProvider(val target:Any, val kind:Int) : Function0<Any?> {
public override fun invoke(): Any? = when(kind) {    0 -> VPCastMiniControllerLayout.getCastProduct(target as VPCastMiniControllerLayout)
    1 -> {
        val parcelable: Parcelable? = (target as VPProductDownloadBottomSheet).requireArguments().getParcelable("arg_product")
        // A missing "arg_product" throws here through !!, and a parcelable of another type fails
        // the cast.
        parcelable!! as VPProduct
    }
    else -> (target as VPEditProfileFragment).navigationArgs.avatarId    }
}
