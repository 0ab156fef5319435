/*
 * Routes a play click on a featurebox frame to the shared frame-click handler. It uses the
 * holder's block and the captured frame page and fragment.
 */
package app.blocks;

import android.view.View;

import app.schedule.SectionFragment;

import com.bratebex.android.vc2.model.block.VPFramePage;

// Click listener
public final class FeatureboxPlayClickListener implements View.OnClickListener {
    public final PlayerFeatureboxAdapter.FeatureboxViewHolder holder;
    public final VPFramePage framePage;
    public final SectionFragment contentRef;

    public FeatureboxPlayClickListener(PlayerFeatureboxAdapter.FeatureboxViewHolder featureboxViewHolder,
                                       VPFramePage framePage,
                                       SectionFragment sectionFragmentRef) {
        this.holder = featureboxViewHolder;
        this.framePage = framePage;
        this.contentRef = sectionFragmentRef;
    }

    @Override
    public void onClick(View view) {
        // Passes the same arguments as the autoplay listener, false then true. The block is taken
        // from the holder at click time, so it follows any rebinding of that holder.
        FeatureboxAdapter.FeatureboxFrameClickHandler.handleFrameClick(this.holder.block,
                this.framePage, this.contentRef, false, true);
    }
}
