/*
 * Deferred builder that, when invoked, collects the lazy info list of every tile in the stored
 * thumbnails and returns them flattened into one list, in tile order.
 */
package app.thumbnails;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TileListSupplier implements kotlin.jvm.functions.Function0 {
    public final ContentMetadataModel.Thumbnails thumbnails;

    public TileListSupplier(final ContentMetadataModel.Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public Object invoke() {
        Iterable tiles = this.thumbnails.getTiles();
        // The list is presized to the tile count when the tiles form a Collection, and to 10
        // otherwise; this only affects the initial capacity.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(tiles, 10));

        Iterator iterator = tiles.iterator();
        while (iterator.hasNext()) {
            ContentMetadataModel.Thumbnails.Tile tile = (ContentMetadataModel.Thumbnails.Tile) iterator.next();
            // Each getLazyInfo result must be a List, or the cast throws. For example, tiles with
            // lists of 3 and 4 entries flatten to one list of 7.
            destination.add((List) tile.getLazyInfo());
        }

        return CollectionsKt.flatten((List) destination);
    }

}
