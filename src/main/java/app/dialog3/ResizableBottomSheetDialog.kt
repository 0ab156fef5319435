/*
 * A bottom sheet dialog that resizes its window to full height after creation, but only on
 * tablets. In compact configurations the width wraps the content; otherwise it uses the
 * bottom_sheet_width dimension resource.
 */
package app.dialog3

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.WindowManager
import app.resources.DimenIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import device.DeviceConfig
import logintv.isTablet

class ResizableBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resources: Resources = context.resources
        // On non-tablets, the layout left by super.onCreate is kept unchanged.
        if (context.isTablet() && window != null) {
            if (DeviceConfig[context].isCompact) {
                window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
            } else {
                val width = resources.getDimensionPixelSize(DimenIds.bottom_sheet_width)
                window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
