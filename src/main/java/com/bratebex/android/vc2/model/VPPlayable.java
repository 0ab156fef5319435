package com.bratebex.android.vc2.model;

import android.os.Parcelable;

import com.bratebex.network.features.login.VPLink;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

/**
 * Something the player can authorize and play: a product (playable type 0) or a TV-guide program
 * (playable type 1). It travels between screens as a Parcelable.
 */
public interface VPPlayable extends Parcelable {

    /** 0 for a product, 1 for a program. */
    int getPlayableType();

    String getGuid();

    String getTitle();

    /** The full name shown for it, e.g. a series title with season and episode. */
    String createProductFullName();

    /** The expected play length in milliseconds, or -1 where it is not known. */
    long getExpectedDuration();

    VPProductImageModel getImageModel();

    VPLink getLink();

    void setLink(VPLink link);

    /** The stream URL template to expand before authorizing. */
    String getTemplatedStream();

    boolean isLiveNow();
}
