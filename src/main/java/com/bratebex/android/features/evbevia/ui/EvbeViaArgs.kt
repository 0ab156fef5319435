package com.bratebex.android.features.evbevia.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bratebex.network.Link

/**
 * Navigation arguments of the TV service-message banner (EvbeViaFragment): the evbevia link of the
 * page it is shown on, under "evbeviaLink".
 */
data class EvbeViaArgs(val evbeviaLink: Link? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("evbeviaLink", evbeviaLink) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EvbeViaArgs {
            bundle.classLoader = EvbeViaArgs::class.java.classLoader
            return EvbeViaArgs(bundle.getParcelable("evbeviaLink"))
        }

        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): EvbeViaArgs = EvbeViaArgs(handle.get<Link>("evbeviaLink"))
    }
}
