/*
 * Sends a click on a frame to the shared frame-click handler, using the owning frame adapter's
 * block and navigator.
 */
package app.blocks;

import android.view.View;

import com.bratebex.android.vc2.model.block.VPFramePage;

public final class FrameOpenClickListener implements View.OnClickListener {

    public final FeatureboxFrameAdapter owner;

    public final VPFramePage framePage;

    public FrameOpenClickListener(FeatureboxFrameAdapter featureboxFrameAdapter, VPFramePage framePage) {
        this.owner = featureboxFrameAdapter;
        this.framePage = framePage;
    }

    @Override
    public void onClick(View view) {
        FeatureboxFrameAdapter featureboxFrameAdapter = this.owner;
        // Block and navigator are read from the adapter when clicked rather than captured. The
        // trailing false and null match the featurebox open listener.
        FeatureboxAdapter.FeatureboxFrameClickHandler.handleFrameClick(featureboxFrameAdapter.block, this.framePage, featureboxFrameAdapter.navigator, false, null);
    }
}
