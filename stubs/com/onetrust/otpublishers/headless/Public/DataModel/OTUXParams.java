// Stand-in for the OneTrust consent SDK's UI parameters (vendor SDK, not served by any registry):
// the builder the project calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

/** The look of the consent UI: the theme name. */
public final class OTUXParams {
    public final String otSdkTheme;

    OTUXParams(String otSdkTheme) {
        this.otSdkTheme = otSdkTheme;
    }

    public static final class OTUXParamsBuilder {
        private String otSdkTheme;

        public static OTUXParamsBuilder newInstance() {
            return new OTUXParamsBuilder();
        }

        public OTUXParamsBuilder setOTSDKTheme(String theme) {
            this.otSdkTheme = theme;
            return this;
        }

        public OTUXParams build() {
            return new OTUXParams(otSdkTheme);
        }
    }
}
