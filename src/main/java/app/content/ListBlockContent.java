/*
 * BlockPage subtype carrying one mutable VPListBlock reference in listBlock.
 */
package app.content;

import com.bratebex.android.vc2.model.block.VPListBlock;

public final class ListBlockContent extends BlockPage {
    public VPListBlock listBlock;
}
