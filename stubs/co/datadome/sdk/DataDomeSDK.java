// Stand-in for the DataDome bot-protection SDK (vendor SDK, not served by any registry): only the
// members the project calls. It keeps the configuration the app gives it; no captcha is ever shown.
package co.datadome.sdk;

import android.app.Application;

/**
 * Entry point of the bot protection: {@link #with} starts a configuration for the app's client key
 * and version.
 */
public final class DataDomeSDK {

    /** What the captcha screen does when the user presses back. */
    public enum BackBehaviour {
        GO_BACKGROUND
    }

    private DataDomeSDK() {
    }

    public static Builder with(Application application, String clientKey, String appVersion) {
        return new Builder(application, clientKey, appVersion);
    }

    /** The protection's configuration: the app, its key and version, a listener and the back behaviour. */
    public static final class Builder {
        private final Application application;
        private final String clientKey;
        private final String appVersion;
        private DataDomeSDKListener listener;
        private BackBehaviour backBehaviour;

        Builder(Application application, String clientKey, String appVersion) {
            this.application = application;
            this.clientKey = clientKey;
            this.appVersion = appVersion;
        }

        public Builder listener(DataDomeSDKListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder backBehaviour(BackBehaviour backBehaviour) {
            this.backBehaviour = backBehaviour;
            return this;
        }

        public Application getApplication() {
            return application;
        }

        public DataDomeSDKListener getListener() {
            return listener;
        }
    }
}
