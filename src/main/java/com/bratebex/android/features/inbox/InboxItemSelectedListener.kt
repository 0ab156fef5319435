/*
 * Logs the id of each inbox message that takes focus, at debug level; any other selected item, or
 * null, is skipped by the safe cast.
 */
package com.bratebex.android.features.inbox

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.logging2.Logger
import com.bratebex.network.features.inbox.data.UserNotificationItem

/**
 * Follows the focus through the inbox messages.
 */
class InboxItemSelectedListener : OnItemViewSelectedListener {
    /**
     * Only logs, and changes nothing on screen.
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        (item as? UserNotificationItem)?.let { Logger.debug("Inbox message selected: [${it.id}]") }
    }
}
