package app.profile.select;

import com.bratebex.android.userprofile.view.VPUserProfileActivity;

/**
 * Injects a VPUserProfileActivity; its context-available listener calls it once per instance.
 */
public interface ProfileSelectActivityInjector {
    void inject(VPUserProfileActivity activity);
}
