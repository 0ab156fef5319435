// Stand-in for the OneTrust consent SDK's start parameters (vendor SDK, not served by any
// registry): the builder the project calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

/** Parameters handed to OTPublishersHeadlessSDK.startSDK. */
public final class OTSdkParams {
    public final OTUXParams otUxParams;

    OTSdkParams(OTUXParams otUxParams) {
        this.otUxParams = otUxParams;
    }

    public static final class SdkParamsBuilder {
        private OTUXParams otUxParams;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) {
            this.otUxParams = params;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(otUxParams);
        }
    }
}
