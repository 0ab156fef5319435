package app.databinding;

import android.content.Context;

import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;

/**
 * A playback state that adds three lines of display text.
 */
public final class PlaybackInfo extends PlayableProductModel {
    public String primaryText;

    public String secondaryText;

    public String tertiaryText;

    public PlaybackInfo(Context context) {
        super(context);
    }

    /**
     * The upcoming-episode row (ItemBinding) shows primaryText as its title, secondaryText under it
     * and loads tertiaryText as its image; like EpisodeDetailView, each change is announced under
     * the id the binding watches (101 title, 80 subtitle, 24 image).
     */
    @Override
    public void bindProduct(VPProduct vpProduct) {
        super.bindProduct(vpProduct);
        primaryText = ProductExtensionsKt.getEpisodeTitle(vpProduct);
        notifyChange(101);
        secondaryText = getUpcomingDescription();
        notifyChange(80);
        tertiaryText = vpProduct.getImageModel().getCoverart169Url();
        notifyChange(24);
    }
}
