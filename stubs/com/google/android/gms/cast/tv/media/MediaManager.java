// Stand-in for the Cast Connect media manager of play-services-cast-tv (not served by this
// build's registry): keeps the media session token that cast senders are bridged to.
package com.google.android.gms.cast.tv.media;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaManager {
    private MediaSessionCompat.Token sessionCompatToken;

    public void setSessionCompatToken(MediaSessionCompat.Token token) {
        sessionCompatToken = token;
    }
}
