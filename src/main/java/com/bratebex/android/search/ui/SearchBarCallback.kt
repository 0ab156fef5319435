/*
 * A callback whose kind selects the action: 0 hides the keyboard and leaves a search fragment via
 * back, 1 returns a product fragment's view model factory, and any other kind finds the seek bar
 * background view.
 */
package com.bratebex.android.search.ui

import android.view.View
import com.bratebex.android.vc2.view.VPCastEventSeekBar
import product.ui.ProductFragment
import com.bratebex.android.R
import app.ui2.ActivityUtils

class SearchBarCallback(
    private val owner: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
                var activity = (owner as SearchFragment).activity
                // Each step is skipped while the fragment has no activity.
                if (activity != null) {
                    ActivityUtils.hideKeyboard(activity)
                }
                activity = (owner as SearchFragment).activity
                if (activity != null) {
                    activity.onBackPressed()
                }
                Unit
            }
            1 -> (owner as ProductFragment).viewModelFactory
            else -> {
                val seekBarBackground: View? =
                    (owner as VPCastEventSeekBar).findViewById(R.id.seek_bar_background)
                seekBarBackground
            }
        }
}
