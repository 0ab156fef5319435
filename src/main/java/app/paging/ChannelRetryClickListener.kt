/*
 * Posts the adapter's pendingAction on the clicked view to retry loading.
 */
package app.paging

import android.view.View

class ChannelRetryClickListener(val adapter: ChannelListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        view.post(adapter.pendingAction)
    }
}
