/*
 * Copies the mini controller's expanded state into the fragment's isLoaded field on every change,
 * so isLoaded is true exactly while the controller reports expanded.
 */
package product.ui;

import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout;

public final class MiniControllerExpandListener implements VPCastMiniControllerLayout.OnLayoutChangeListener {
    public final ProductFragment owner;

    public MiniControllerExpandListener(final ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onExpanded(boolean expanded) {
        owner.isLoaded = expanded;
    }
}
