/*
 * One callback class serves two screens, chosen by kind. With kind 0, the value is a product and
 * the owner a ProductFragment, and a download bottom sheet is shown. Any other kind treats the
 * value as a profile id on a VPManageProfilesFragment and navigates to the profile edit screen.
 * The casts assume owner and value match kind, otherwise a ClassCastException is thrown.
 */
package product.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bratebex.android.userprofile.view.VPManageProfilesFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.profile.VPProfileType
import app.emptystate.EmptyStateFragment
import app.profile.select.ManageToEditAction

class ProfileNavigationAction(
  private val owner: EmptyStateFragment,
  private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val product = value as VPProduct
        val dlg = VPProductDownloadBottomSheet()
        // The sheet gets the product under the key arg_product. It is shown on the child fragment
        // manager, tagged with its class's simple name.
        dlg.arguments = bundleOf("arg_product" to product)
        dlg.show((owner as ProductFragment).childFragmentManager, VPProductDownloadBottomSheet::class.java.simpleName)
      }
      else -> {
        val id = value as String
        val fragment = owner as VPManageProfilesFragment
        // Picks the first loaded profile whose data id equals the given id. If none is found, or
        // its data or avatar URL is null, nothing happens.
        val profile = fragment.currentProfiles().profiles.firstOrNull {
          it.data?.id == id
        }
        val data = profile?.data
        val avatarUrl = data?.avatarUrl
        if (data != null && avatarUrl != null) {
          val profileId = data.id
          val name = data.name
          // valueOf throws IllegalArgumentException when data.type matches no VPProfileType
          // constant name.
          val type = VPProfileType.valueOf(data.type)
          val avatarId = data.avatarId
          val restricted = data.restricted
          val language = data.language
          // Tells the edit screen whether a kids profile may become an adult one.
          val maxAdultProfilesReached = fragment.hasMaxAdultProfiles()
          fragment.findNavController().navigate(
            ManageToEditAction(
              profileId,
              name,
              language,
              type,
              avatarId,
              avatarUrl,
              restricted,
              maxAdultProfilesReached,
            )
          )
        }
      }
    }
  }
}
