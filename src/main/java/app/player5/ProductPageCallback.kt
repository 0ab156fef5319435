/*
 * Handles the result of loading the product page named by an authorization response. On failure it
 * only logs the product link. On success it swaps the loaded product into the activity's model,
 * starts block tracking for it, and has the player fragment restore its session from the updated
 * model.
 */
package app.player5

import app.content.Page
import app.content.ProductPage
import app.logging2.AppLog
import app.pagecache.PageHolder
import app.pageloader2.PageLoadCallback
import app.resources.ResourceIds.StringIds
import app.sync.BlockTracker
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.isKids
import com.bratebex.android.vc2.player.PlayerFragment
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse

class ProductPageCallback(private val activity: VPPlayerActivity, private val authResponse: VPPlaybackAuthorizationResponse) : PageLoadCallback<Page> {
    override fun onGetPageFailure(holder: PageHolder<Page>) {
        AppLog.errorTagged("VPPlayerActivity", "Failed loading the auth response product: ${authResponse.links?.productLink}", null)
    }

    override fun onGetPageSuccess(page: Page?) {
        // The cast is unchecked, so a null page or another page type throws here rather than being
        // skipped.
        val result = (page as ProductPage).product
        if (result != null) {
            // Keeps the position already in the model, so 120 stays 120 even if the loaded product
            // says 0. The loaded position is used only when there is no old position.
            result.position = activity.model.product?.position ?: result.position
            activity.model.product = result
            BlockTracker.startWatching(result.productId, result.isKids)
            val playerFragment = activity.supportFragmentManager.findFragmentByTag(activity.getString(StringIds.tag_fragment_player))
            // A session is restored only if a PlayerFragment is attached under the player tag.
            // Otherwise the lifecycle state is logged as a throwable and nothing is restored.
            if (playerFragment != null && playerFragment is PlayerFragment) {
                playerFragment.restoreSession(activity.model.toBundle())
            } else {
                AppLog.logThrowable(
                    Throwable(
                        "AuthResponseProductLoaded with null PlayerFragment & Player Activity lifecycle status: ${activity.lifecycle.currentState}"
                    )
                )
            }
            AppLog.infoTagged("VPPlayerActivity", "Loaded and reinitialized the player with the auth response product ${result.link.href}")
        }
    }
}
