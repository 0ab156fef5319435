/*
 * Pairs a loading status with an optional page result. Equality and hash use only status, so two
 * FAILED states with different results are equal. successState and runningState are shared
 * instances with no result.
 */
package app.tvguide

import app.content.Page
import app.pagecache.PageHolder

class LoadingState(val status: LoadingStatus, val result: PageHolder<Page?>?) {
    enum class LoadingStatus {
        RUNNING,
        SUCCESS,
        FAILED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingState) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        return status?.hashCode() ?: 0
    }

    companion object {

        @JvmField
        internal val successState = LoadingState(LoadingStatus.SUCCESS, null)
        @JvmField
        internal val runningState = LoadingState(LoadingStatus.RUNNING, null)
    }
}
