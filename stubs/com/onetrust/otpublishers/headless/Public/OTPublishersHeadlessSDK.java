// Stand-in for the OneTrust consent SDK (vendor SDK, not served by any registry): the members the
// project calls. There is no consent server here, so starting the SDK reports a failure, no
// consent is ever recorded (every group answers -1, "no consent collected") and there is no
// consent UI to show.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public final class OTPublishersHeadlessSDK {
    public OTPublishersHeadlessSDK(Context context) {
    }

    /** The consent data would be downloaded from the domain; without a server the start fails. */
    public void startSDK(String domainUrl, String domainId, String language, OTSdkParams params,
            OTCallback callback) {
        callback.onFailure(new OTResponse("OT_ERROR", 0,
                "No consent data for " + domainId + " at " + domainUrl + " (" + language + ")"));
    }

    /** 1 = consent given, 0 = refused, -1 = not collected; nothing is ever collected here. */
    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }

    /** The banner would be shown when consent is still needed; no consent UI exists here. */
    public void setupUI(FragmentActivity activity, int uiType) {
    }

    /** The preference centre would open; no consent UI exists here. */
    public void showPreferenceCenterUI(FragmentActivity activity) {
    }
}
