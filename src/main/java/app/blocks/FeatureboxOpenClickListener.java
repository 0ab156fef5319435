/*
 * Routes a click that opens a featurebox frame to the shared frame-click handler. It uses the
 * holder's block and the captured frame page and fragment.
 */
package app.blocks;

import android.view.View;

import app.schedule.SectionFragment;

import com.bratebex.android.vc2.model.block.VPFramePage;

// Click listener
public final class FeatureboxOpenClickListener implements View.OnClickListener {
    public final PlayerFeatureboxAdapter.FeatureboxViewHolder holder;
    public final VPFramePage framePage;
    public final SectionFragment contentRef;

    public FeatureboxOpenClickListener(PlayerFeatureboxAdapter.FeatureboxViewHolder featureboxViewHolder,
                                       VPFramePage framePage,
                                       SectionFragment sectionFragmentRef) {
        this.holder = featureboxViewHolder;
        this.framePage = framePage;
        this.contentRef = sectionFragmentRef;
    }

    @Override
    public void onClick(View view) {
        // Passes null as the last argument where the play and autoplay listeners pass true. The
        // block is read from the holder when the click happens, not when the listener is made.
        FeatureboxAdapter.FeatureboxFrameClickHandler.handleFrameClick(this.holder.block,
                this.framePage, this.contentRef, false, null);
    }
}
