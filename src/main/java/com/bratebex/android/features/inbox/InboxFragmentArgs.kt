/*
 * Carries the inbox link between a Bundle or a SavedStateHandle and a typed value; toBundle and
 * both factories use the same "inboxLink" key and must keep agreeing on it.
 */
package com.bratebex.android.features.inbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bratebex.network.features.links.Link

/**
 * Navigation arguments of the TV inbox (InboxFragment): the inbox link, under "inboxLink".
 */
data class InboxFragmentArgs(val inboxLink: Link? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("inboxLink", inboxLink) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxFragmentArgs {
            // The class loader is set before reading so the Parcelable Link can be rebuilt from
            // this app's classes; a missing key gives a null link.
            bundle.classLoader = InboxFragmentArgs::class.java.classLoader
            return InboxFragmentArgs(bundle.getParcelable("inboxLink"))
        }

        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): InboxFragmentArgs = InboxFragmentArgs(handle.get<Link>("inboxLink"))
    }
}
