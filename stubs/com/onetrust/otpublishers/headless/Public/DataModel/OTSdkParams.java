// Stand-in for the OneTrust consent SDK (vendor SDK, not served by any registry): only the members
// the project calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

/** Start parameters of the consent SDK. */
public final class OTSdkParams {
    private final OTUXParams otuxParams;

    private OTSdkParams(OTUXParams otuxParams) {
        this.otuxParams = otuxParams;
    }

    public OTUXParams getOTUXParams() {
        return otuxParams;
    }

    public static final class SdkParamsBuilder {
        private OTUXParams otuxParams;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) {
            this.otuxParams = params;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(otuxParams);
        }
    }
}
