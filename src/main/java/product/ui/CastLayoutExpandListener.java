package product.ui;

import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout;

/**
 * Copies the mini controller's expanded state into the fragment's appBarDragLocked flag, which locks app bar dragging while it is expanded.
 */
public final class CastLayoutExpandListener implements VPCastMiniControllerLayout.OnLayoutChangeListener {
    public final SportRightPageFragment owner;

    public CastLayoutExpandListener(final SportRightPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onExpanded(boolean expanded) {
        owner.setAppBarDragLocked(expanded);
    }
}
