/*
 * Deferred lookup that asks the stored tile for its image at the stored index. The tile is queried
 * only when invoke runs, and again on every call.
 */
package app.thumbnails;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;

public final class TileThumbnailSupplier implements kotlin.jvm.functions.Function0 {
    public final ContentMetadataModel.Thumbnails.Tile tile;
    public final int index;

    public TileThumbnailSupplier(final ContentMetadataModel.Thumbnails.Tile tile, final int index) {
        this.tile = tile;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return this.tile.imageAt(this.index);
    }

}
