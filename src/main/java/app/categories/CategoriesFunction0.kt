/*
 * Runs one of three unrelated no-argument actions chosen by kind, casting self to the fragment
 * type that kind expects, so a mismatched pair fails with ClassCastException.
 */
package app.categories

import android.content.Intent
import app.compose.sections.ProfilesFragment
import app.tvgrid.RalraVikFragment
import com.bratebex.android.vc2.fragment.usernotification.VPNotificationListActivity
import com.bratebex.networkV2.api.dto.page.base.VPSection

// kind 0: section argument of the categories screen, kind 1: open notifications, else: view model factory
internal class CategoriesFunction0(private val kind: Int, val self: Any) {
    fun invoke(): Any? {
        if (kind == 0) return (self as CategoriesFragment).arguments?.getParcelable<VPSection>("com.vp.section.extra")
        if (kind == 1) {
            val fragment = self as ProfilesFragment
            fragment.startActivity(Intent(fragment.requireContext(), VPNotificationListActivity::class.java))
            return Unit
        }
        // Every kind other than 0 and 1 reaches here, and the assertion throws if the factory is
        // still null.
        return (self as RalraVikFragment).viewModelFactory!!
    }
}
