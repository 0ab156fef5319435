package app.sync

import com.bratebex.network.features.login.VPLink

/**
 * Process-wide store of links that page responses announce in their metadata: the search link
 * and the user-id encryption link. Each stays until a later page brings a new one.
 */
class LinkStore {
    var searchLink: VPLink? = null
    var userIdEncryptionLink: VPLink? = null

    companion object {
        @JvmStatic
        val instance: LinkStore = LinkStore()
    }
}
