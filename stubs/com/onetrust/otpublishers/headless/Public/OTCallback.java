// Stand-in for the OneTrust consent SDK (vendor SDK, not served by any registry): only the members
// the project calls.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/** Told whether the consent SDK started. */
public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
