/*
 * Declares a single hook that receives the add-profile fragment for binding.
 */
package app.profile.select;

import com.bratebex.android.userprofile.view.VPAddProfileFragment;

public interface AddProfileCallback {
    void bindAddProfile(VPAddProfileFragment fragment);
}
