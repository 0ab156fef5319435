package app.settings;

import android.content.Context;

/**
 * The user's app settings that the TV guide reads. offlineImagesDisabled turns off the guide's
 * cache-first image loading (ProgramCellBindingImpl shows a program's image from the image cache,
 * as the guide's tiles loaded it, before the full-screen size arrives); it is off unless set.
 */
public final class UserSettings {

    private static UserSettings instance;

    /** When true, program images load straight at full size without the cached tile first. */
    public boolean offlineImagesDisabled;

    private UserSettings() {
    }

    /** The one settings object of the app. */
    public static synchronized UserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new UserSettings();
        }
        return instance;
    }
}
