/*
 * Keeps a process-wide list-item count, reachable from Java as static members.
 */
package com.bratebex.android.onboarding.data

import androidx.annotation.Keep

@Keep
object ExperimentsStore {
    @Keep
    @JvmStatic
    var myListItems: Int = 0

    /**
     * Only zero counts as empty, so negative values report non-empty.
     */
    @Keep
    @JvmStatic
    fun isMyListEmpty(): Boolean = myListItems == 0
}
