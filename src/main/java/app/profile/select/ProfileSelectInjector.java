package app.profile.select;

import com.bratebex.android.userprofile.view.VPSelectProfileFragment;

/**
 * Injects a VPSelectProfileFragment; HiltSelectProfileFragmentBase calls it once per instance.
 */
public interface ProfileSelectInjector {
    void inject(VPSelectProfileFragment fragment);
}
