/*
 * Turns the playback links for a product into a playlist item and passes it on. The stream URL and
 * the Widevine license URL are parsed into URIs, and the product's title, extended title and
 * synopsis form the metadata. The item built from these is handed to the PromoStreamBinder.
 */
package app.schedule;

import android.net.Uri;

import java.util.Collections;
import java.util.UUID;

import com.bratebex.android.streaming.data.models.PlaylistMediaItem;
import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.network.features.sport.PlaybackLinks;

import app.blocks.PromoStreamBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackStreamCallback implements Function1<PlaybackLinks, Unit> {

    public PlaybackStreamCallback(
            final VPProduct product,
            final PromoStreamBinder callback
    ) {
        this.product = product;
        this.callback = callback;
    }

    @Override
    public Unit invoke(final PlaybackLinks links) {
        // A null links argument throws NullPointerException here. Uri.parse does not validate its
        // input, so a malformed link still yields a Uri.
        Uri licenseUri = Uri.parse(links.getWideVineLicenseUri());
        Uri contentUri = Uri.parse(links.getStreamUrl());
        // Metadata takes title, extended title and synopsis in that order. The item's id is the
        // hash of a random UUID as a decimal string, so it can be negative and two ids can
        // collide.
        PlaylistMediaItem.Metadata metadata = new PlaylistMediaItem.Metadata(
                product.getTitle(),
                ProductExtensionsKt.getExtendedTitle(product),
                ProductExtensionsKt.getSynopsis(product)
        );
        // Only the content URI, license URI and metadata come from the inputs; the position is -1
        // and every other argument keeps PlaylistMediaItem's default.
        PlaylistMediaItem playlistItem = new PlaylistMediaItem(
                String.valueOf(UUID.randomUUID().hashCode()),
                contentUri,
                licenseUri,
                true,
                -1L,
                metadata,
                Collections.emptyList(),
                null,
                null,
                PlaylistMediaItem.PlayerType.Standard.INSTANCE,
                null,
                false
        );
        callback.invoke(playlistItem);
        return Unit.INSTANCE;
    }

    public final VPProduct product;
    public final PromoStreamBinder callback;

}
