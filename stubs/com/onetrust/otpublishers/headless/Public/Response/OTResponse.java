// Stand-in for the OneTrust consent SDK's response object (vendor SDK, not served by any
// registry).
package com.onetrust.otpublishers.headless.Public.Response;

/** The result handed to an OTCallback. */
public final class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(String responseType, int responseCode, String responseMessage) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        return responseType + " " + responseCode + ": " + responseMessage;
    }
}
