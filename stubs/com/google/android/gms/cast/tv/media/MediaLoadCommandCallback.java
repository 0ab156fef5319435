// Stand-in for the Cast Connect load callback of play-services-cast-tv (not served by this build's
// registry): what the receiver app does with a sender's LOAD request.
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.tasks.Task;

public abstract class MediaLoadCommandCallback {
    public abstract Task<MediaLoadRequestData> onLoad(String senderId, MediaLoadRequestData loadRequestData);
}
