package app.profile.select;

import com.bratebex.android.userprofile.view.VPUserProfileActivity;

/**
 * ContextAvailableListener casts the activity's component to this type and injects once.
 */
public interface SectionCallbacks {
    void inject(VPUserProfileActivity activity);
}
