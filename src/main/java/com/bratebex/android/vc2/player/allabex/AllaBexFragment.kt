package com.bratebex.android.vc2.player.allabex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import app.logging2.AppLog
import app.allabex.AllaBexFragmentBase
import app.allabex.AllaBexHost
import app.allabex.AllaBexViewModel
import com.bratebex.android.vc2.model.VPProduct

/**
 * Hosts the post-play screen; product selections go to the host activity through callback.
 */
class AllaBexFragment : AllaBexFragmentBase() {
    var callback: PlayerFragmentCallback? = null

    // The view model is shared with the hosting activity
    val viewModel: Lazy<AllaBexViewModel> = createViewModelLazy(
        AllaBexViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    interface PlayerFragmentCallback {
        fun onProductSelected(product: VPProduct?)

    }

    /**
     * A host that doesn't implement PlayerFragmentCallback is logged, not thrown, so callback
     * stays null and product selections are dropped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as PlayerFragmentCallback
        } catch (ex: ClassCastException) {
            AppLog.logThrowable(ClassCastException(context.toString() + " must implement VPPlayerFragmentCallback"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // uiState is collected from the activity-scoped view model, so the screen recomposes on
        // every new state; it animates in and out with showAllaBex.
        return content {
            AllaBexHost(this@AllaBexFragment)
        }
    }
}
