// Stand-in for the OneTrust consent SDK's start-up callback (vendor SDK, not served by any
// registry): the two results the project handles.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/** Told whether the consent data could be loaded when the SDK started. */
public interface OTCallback {
    void onSuccess(OTResponse successResponse);

    void onFailure(OTResponse failureResponse);
}
