// Stand-in for the DataDome bot-protection SDK's event listener (vendor SDK, not served by any
// registry): the callbacks the project overrides. Each does nothing unless overridden.
package co.datadome.sdk;

/** Receives the protection's events: errors and the captcha's life cycle. */
public abstract class DataDomeSDKListener {

    public void onError(int code, String message) {
    }

    public void onCaptchaCancelled() {
    }

    public void onCaptchaDismissed() {
    }

    public void onCaptchaLoaded() {
    }

    public void onCaptchaSuccess() {
    }
}
