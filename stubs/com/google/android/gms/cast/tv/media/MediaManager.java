// Stand-in for the Cast Connect media manager of play-services-cast-tv (not served by this
// build's registry): keeps the media session token that cast senders are bridged to, and the
// callback that LOAD requests go to.
package com.google.android.gms.cast.tv.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaManager {
    private MediaSessionCompat.Token sessionCompatToken;
    private MediaLoadCommandCallback mediaLoadCommandCallback;

    public void setSessionCompatToken(MediaSessionCompat.Token token) {
        sessionCompatToken = token;
    }

    public void setMediaLoadCommandCallback(MediaLoadCommandCallback callback) {
        mediaLoadCommandCallback = callback;
    }

    /**
     * Hands a Cast Connect intent's request to the load callback and tells whether it was one.
     * The request travels in the Cast SDK's own intent format, which this stand-in cannot read,
     * so no intent is taken as a request.
     */
    public boolean onNewIntent(Intent intent) {
        return false;
    }
}
