/*
 * Reads the VPUserData parcelable stored under the key "userdata" from a Bundle.
 */
package app.auth.relogin;

import android.os.Bundle;

import com.bratebex.network.features.login.VPUserData;

public final class UserDataBundleReader {
    public static VPUserData getUserData(Bundle bundle) {
        return bundle.getParcelable("userdata", VPUserData.class);
    }
}
