package com.bratebex.android.features.allabex

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratebex.android.features.player.models.AllaBexUiModel

/**
 * Post-play beside the shrunk TV player: the heading of what comes next ("arg.allabex", an
 * AllaBexUiModel) and the first title of it.
 */
class AllaBexFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = arguments?.getParcelable<AllaBexUiModel>("arg.allabex")
        val text = TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = listOfNotNull(model?.title, model?.products?.firstOrNull()?.title).joinToString("\n")
        }
        return FrameLayout(inflater.context).apply { addView(text) }
    }
}
