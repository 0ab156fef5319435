/*
 * Callback pair reporting either an entered PIN, with its Context, or a dismissal.
 */
package app.chromecast;

import android.content.Context;

public interface PinListener {

    void onPinEntered(final Context context, final String pin);
    void onPinDismissed();
}
