package app.blocks;

import com.bratebex.android.vc2.model.block.VPListBlock;

/**
 * Pairs a section block view holder with a list block.
 */
public final class BlockBinding {
    /**
     * Both references are final and fixed at construction.
     */
    public final SectionBlockAdapter.SectionBlockViewHolder owner;

    public final VPListBlock block;

    public BlockBinding(SectionBlockAdapter.SectionBlockViewHolder sectionBlockViewHolder,
                        VPListBlock VPListBlock) {
        this.owner = sectionBlockViewHolder;
        this.block = VPListBlock;
    }
}
