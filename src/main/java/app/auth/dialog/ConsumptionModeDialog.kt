/*
 * Fixed-content error view that takes the place of the purchase confirmation while consumption
 * mode is on; it ignores error results and resets, and binds only its confirmation text.
 */
package app.auth.dialog

import android.content.Context
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError

class ConsumptionModeDialog(context: Context) : AuthDialogView(context) {

    /**
     * Accepting no code makes the fragment build a fresh view for the next error instead of
     * updating this one.
     */
    override fun handlesErrorCode(code: Int): Boolean = false

    override fun applyErrorResult(errorResult: VPAuthorizationResponseError?) {
        // do nothing
    }

    override fun resetView() {
        // do nothing
    }

    override fun getResourceId(): Int {
        return LayoutIds.dialog_auth_consumption_mode
    }

    override fun bindViews() {
        findViewById<TextView>(ViewIds.auth_confirmation_text)?.let {
            it.text = context.getString(StringResources.consumption_mode_section_text, "Android")
        }
    }

}
