/*
 * Computes a value chosen by kind. Kind 0 gets the player fragment's accessibility manager. Kind 1
 * builds OffsetMetrics from dimension resources and the real display width. Any other kind turns a
 * Pair into a single-entry map.
 */
package app.player3

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import app.base.CastBaseActivity
import app.device.DeviceProfiles
import app.pageloader.OffsetMetrics
import app.resources.DimenIds
import com.bratebex.android.vc2.player.PlayerFragment
import logintv.isTablet

class MetricsInvoker(val kind: Int, val target: Any) : () -> Any? {

    override operator fun invoke() = when(kind) {
        0 -> (target as PlayerFragment).requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        1 -> with (target as CastBaseActivity) {
            val offsetLeft = OffsetMetrics()
            offsetLeft.stride = resources.getDimensionPixelSize(DimenIds.block_item_padding)
            val horizontalPadding: Int = resources.getDimensionPixelSize(DimenIds.block_padding_horizontal)
            // Real metrics give the full display size, not only the area left for the app.
            val displayMetrics = DisplayMetrics()
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay().getRealMetrics(displayMetrics)
            // Twelve columns share the width left after eleven gaps and both side paddings.
            offsetLeft.scale = (displayMetrics.widthPixels - (offsetLeft.stride * 11) - (horizontalPadding * 2)) / 12
            // Passes 3 on tablets whose device profile asks for compact columns and 4 otherwise.
            offsetLeft.offset = offsetLeft.computeOffset(if (this.isTablet() && DeviceProfiles.from(this).compactColumns) 3 else 4)
            offsetLeft
        }
        else -> mapOf(target as Pair<Any?, Any?>)
    }
}
