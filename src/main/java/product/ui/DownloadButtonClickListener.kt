/*
 * Picks its click action by mode: 0 hands the bottom sheet's product to its listener for deletion
 * and closes the sheet, and any other mode requests the edit-profile fragment's user settings
 * again for its profile.
 */
package product.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.bratebex.android.userprofile.view.VPEditProfileFragment

internal class DownloadButtonClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
  override fun onClick(v: View) = when (mode) {
    0 -> (fragment as VPProductDownloadBottomSheet).run {
      downloadListener.onDelete(product)
      dismiss()
    }

    else -> (fragment as VPEditProfileFragment).run {
      userSettingsViewModel.requestUserSettings(profileGuid)
    }
  }
}
