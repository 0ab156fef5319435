/*
 * Page holding one VPPlayable; hasData is true only once it is non-null.
 */
package app.content;

import com.bratebex.android.vc2.model.VPPlayable;

public final class PlayableContent extends Page {

    public VPPlayable playable;

    @Override
    public boolean hasData() {
        return playable != null;
    }
}
