/*
 * Holds what the player needs about one playback, read from a launch Bundle: the product, a
 * skip-progress flag and, for downloaded items, download data built from the product's position.
 * getProgress picks a resume point in this order: a cached value, the elapsed time of a programme
 * with an EPG start, the download's progress, the authorization response's watched count, then
 * zero. The authorization response is assigned after construction, so the result can change once
 * it is set.
 */
package app.player3;

import android.os.Bundle;

import app.injection.ProductDateFormatter;
import app.player4.PlayerDownloadData;
import com.bratebex.android.vc2.authentication.model.pushnextepisode.VPPushNextEpisodeAuthorizationResult;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.joda.time.base.BaseDateTime;

public final class PlayerModel {
    public VPPlaybackAuthorizationResponse authorizationResponse;
    public PlayerDownloadData downloadState;
    public final boolean skipProgress;
    public final VPProduct product;
    /**
     * Negative means unset; any value of 0 or more is returned by getProgress as is, ahead of
     * every other source.
     */
    public int cachedProgress = -1;
    public int lastProgress = 0;
    public transient VPPushNextEpisodeAuthorizationResult pushNextEpisodeResult = null;

    public PlayerModel(Bundle bundle) {
        // A missing key reads as false.
        this.skipProgress = bundle.getBoolean("skipProgress");
        // Without a product key, product stays null and no download data is made.
        if (bundle.containsKey("product")) {
            VPProduct product = (VPProduct) bundle.getParcelable("product");
            this.product = product;
            boolean downloaded = bundle.getBoolean("isDownloaded");
            // Download data is made only for a non-null product flagged isDownloaded, starting
            // from the product's position.
            if (this.downloadState == null && product != null && downloaded) {
                this.downloadState = new PlayerDownloadData(product.position);
                return;
            }
            return;
        }
        this.product = null;
    }

    public final int getProgress() {
        int cached = this.cachedProgress;
        if (cached >= 0) {
            return cached;
        }
        // The elapsed-time branch needs both an authorization response and an EPG start; otherwise
        // stored sources are used, unless skipProgress is set, which forces 0.
        if (this.authorizationResponse == null || this.product.getEpgStart() == null) {
            if (!this.skipProgress) {
                // Download progress takes precedence over the server's watched count.
                if (this.downloadState != null) {
                    return (int) this.downloadState.getProgress();
                }
                VPPlaybackAuthorizationResponse response = this.authorizationResponse;
                if (response != null) {
                    return response.getWatchedCount();
                }
            }
            return 0;
        }
        ProductDateFormatter.getInstance();
        VPProduct product = this.product;
        BaseDateTime startTime = product.getEpgStart();
        AbstractInstant endTime = product.getEpgEnd();
        BaseDateTime currentTime = DateTime.now();
        // Time elapsed since the programme started, or 0 once it has ended
        return (int) ((endTime == null || !endTime.isBeforeNow()) && startTime != null
                ? currentTime.getMillis() - startTime.getMillis() : 0L);
    }

    public final boolean isDownloaded() {
        return this.downloadState != null;
    }

    public final boolean isDownloadActive() {
        return this.downloadState != null;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("VPPlayerFragmentModel{mIsSkippingProgress=");
        sb.append(this.skipProgress);
        sb.append(", mAuthorizationResponse=");
        sb.append(this.authorizationResponse);
        sb.append(", mPlayerType=");
        sb.append(", videoUrl=");
        VPPlaybackAuthorizationResponse response = this.authorizationResponse;
        sb.append(response != null ? response.getPlaylistUrl() : "");
        sb.append(", progress=");
        // toString calls getProgress, so it reads the clock and can report a different progress on
        // each call.
        sb.append(getProgress());
        sb.append('}');
        return sb.toString();
    }
}
