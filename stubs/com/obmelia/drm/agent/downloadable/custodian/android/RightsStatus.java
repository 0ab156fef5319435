// Stand-in for the DRM agent SDK's rights status (vendor SDK, not served by any registry):
// only the values the project reads.
package com.obmelia.drm.agent.downloadable.custodian.android;

/**
 * Whether a downloaded title's licence lets it play: valid, expired, or no licence at all.
 */
public enum RightsStatus {
    VALID,
    EXPIRED,
    NO_RIGHTS
}
