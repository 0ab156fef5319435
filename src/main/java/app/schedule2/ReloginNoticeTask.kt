/*
 * Runnable that shows the widget's "must log in first" string in the callback's views for its app
 * widget id, through the worker's showMessage.
 */
package app.schedule2

import app.resources2.StringResources
import com.bratebex.android.widget.BrinoFenWorker

class ReloginNoticeTask (
    @JvmField val worker: BrinoFenWorker,
    @JvmField val notice: BrinoFenWorker.PageLoadCallback
) : Runnable {
    override fun run() {
        val views = notice.views
        val noActiveSubscriptionMessage = worker.applicationContext.resources.getString(StringResources.widget_you_must_login_first)
        worker.showMessage(views, notice.appWidgetId, noActiveSubscriptionMessage)
    }
}
