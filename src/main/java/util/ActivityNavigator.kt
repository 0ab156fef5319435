package util

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import app.logging2.Logger
import com.bratebex.android.R
import com.bratebex.network.dto.VPProduct
import javax.inject.Inject
import product.ProductOpenArgs

/**
 * Opens what the user picked on a TV screen: an activity intent is started, a product opens its
 * product page in the activity's navigation host; anything else is only logged.
 */
class ActivityNavigator @Inject constructor() {

    fun navigateBasedOnItem(item: Any, activity: FragmentActivity) {
        when (item) {
            is Intent -> activity.startActivity(item)
            is VPProduct -> Navigation.findNavController(activity, R.id.navHostFragment)
                .navigate(R.id.productDetailsFragment, ProductOpenArgs(item).toBundle())
            else -> Logger.debug("navigateBasedOnItem(): nothing to open for [$item]")
        }
    }
}
