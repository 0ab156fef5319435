// Stand-in for the DRM agent SDK's licence information (vendor SDK, not served by any registry):
// only the fields the project reads.
package com.obmelia.drm.agent.downloadable.custodian.android;

import java.util.Date;

/**
 * The licence of one downloaded title: its status, where a new licence is acquired, the window
 * in which it is valid, and whether (and how long after) first use it expires.
 */
public class ContentInfo {
    public RightsStatus mRightsStatus = RightsStatus.NO_RIGHTS;
    public String mLicenseAcquisitionURL;
    public Date mRightsStartTime;
    public Date mRightsEndTime;
    public boolean mRightsExpireAfterFirstUse;
    public int mExpirationInterval;
}
