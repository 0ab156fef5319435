/*
 * On click, opens the item's detail page with its detailJson, falling back to defaultJson when
 * null, and its title.
 */
package app.gallavik

import android.view.View
import app.gallavik.model.TrackingItem
import com.bratebex.gallavik.ui.mobile.GallaVikMobileActivity

class RowClickListener(
    val activity: GallaVikMobileActivity,
    val item: TrackingItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val json = item.detailJson ?: item.defaultJson
        activity.startDetailPage(json, item.title)
    }
}
