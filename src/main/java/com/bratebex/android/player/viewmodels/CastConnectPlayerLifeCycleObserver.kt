/*
 * Extends the base observer's activate and deactivate steps by then activating or deactivating the
 * player view model.
 */
package com.bratebex.android.player.viewmodels

class CastConnectPlayerLifeCycleObserver : TVBratebexPlayerLifecycleObserver() {
    override fun onActivate() {
        super.onActivate()
        playerViewModel().activate()
    }

    override fun onDeactivate() {
        super.onDeactivate()
        playerViewModel().deactivate()
    }
}
