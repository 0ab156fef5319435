/*
 * Wraps the streaming downloader base class so that each lifecycle call is paired with the
 * matching step on a CustodianContextDelegate, which holds the DRM context, a lock and the
 * entitlement settings. Calls such as open, start, close and deleteContent take the delegate's
 * lock, run the delegate step and the base-class step in a fixed order, and then unlock. Rights
 * and configuration calls are passed straight to the delegate. After destroy() the delegate
 * reference is null, so the lifecycle and forwarding methods that check it first fail with
 * CustodianException and INVALID_STATE.
 */
package com.obmelia.drm.agent.downloadable.custodian.android.internal;

import com.obmelia.drm.agent.downloadable.custodian.android.ContentInfo;
import com.obmelia.drm.agent.downloadable.custodian.android.CustodianDownloadManager;
import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.DRMTechnology;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.AcquireRightsAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.DeleteRightsAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementOptions;
import com.obmelia.drm.agent.downloadable.custodian.android.exceptions.CustodianException;
import com.obmelia.drm.agent.downloadable.custodian.android.notifications.NotificationDelegate;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderOpenParam;
import com.telvinex.VOOSMPStreamingDownloaderImpl.VOOSMPStreamingDownloaderImpl;

import java.util.List;
import java.util.concurrent.Future;

public class CustodianDownloadManagerImpl extends VOOSMPStreamingDownloaderImpl implements CustodianDownloadManager
{
    /**
     * Shared DRM context and lock, registered with this downloader in the constructor; null means
     * destroy() has already run, which ensureNotDestroyed() checks.
     */
    CustodianContextDelegate contextDelegate;
    // Set while the four-argument open() runs, so the nested three-argument call goes straight to the base class
    private final ThreadLocal<Boolean> inOpen = new ThreadLocal<Boolean>() {
        @Override
        public final Boolean initialValue()
        {
            // A thread that has not entered the four-argument open() reads false, so its first
            // three-argument call is sent through the full DRM setup.
            return false;
        }
    };

    /**
     * Registering back with the delegate links the two objects both ways; a null delegate makes
     * the constructor throw NullPointerException.
     */
    public CustodianDownloadManagerImpl(final CustodianContextDelegate contextDelegate)
    {
        this.contextDelegate = contextDelegate;
        contextDelegate.setCustodianComponent(this);
    }

    /**
     * Turns use after destroy() into a CustodianException with INVALID_STATE instead of a
     * NullPointerException on the cleared delegate.
     */
    private void ensureNotDestroyed()
    {
        if (contextDelegate == null) {
            throw new CustodianException("Instance has been destroyed", CustodianError.INVALID_STATE);
        }
    }

    @Override
    public Future<AcquireRightsAsyncCallback.AcquireRightsAsyncResult> acquireRightsAsync(final AcquireRightsAsyncCallback callback)
    {
        ensureNotDestroyed();
        return contextDelegate.acquireRightsAsync(callback);
    }

    @Override
    public void addEntitlementHandoffDelegate(final EntitlementHandoffDelegate delegate)
    {
        ensureNotDestroyed();
        contextDelegate.addEntitlementHandoffDelegate(delegate);
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE close()
    {
        ensureNotDestroyed();
        // Uses the same delegate lock as open, start, deleteContent and destroy, so these steps do
        // not interleave.
        contextDelegate.lock();
        try {
            VOOSMPType.VO_OSMP_RETURN_CODE returnCode;
            // The nested finally blocks keep the order delegate shutdown, base close, delegate
            // close; if an earlier step throws, the later steps still run before the exception
            // propagates.
            try {
                if (contextDelegate != null) {
                    contextDelegate.shutdown();
                }
            }
            finally {
                try {
                    returnCode = super.close();
                }
                finally {
                    if (contextDelegate != null) {
                        contextDelegate.close();
                    }
                }
            }
            return returnCode;
        }
        finally {
            contextDelegate.unlock();
        }
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE deleteContent(final String contentId)
    {
        ensureNotDestroyed();
        contextDelegate.lock();
        try {
            // Polls every 100 ms while holding the lock until the delegate reports no pending
            // async operation, so deletion waits for it; an interrupt is swallowed and the wait
            // goes on.
            while (contextDelegate.hasPendingAsyncOperation()) {
                try {
                    Thread.sleep(100L);
                }
                catch (InterruptedException ignore) {}
            }
            return super.deleteContent(contentId);
        }
        finally {
            contextDelegate.unlock();
        }
    }

    @Override
    public Future<DeleteRightsAsyncCallback.DeleteRightsAsyncResult> deleteRightsAsync(final DeleteRightsAsyncCallback callback)
    {
        ensureNotDestroyed();
        return contextDelegate.deleteRightsAsync(callback);
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE destroy()
    {
        // A second destroy() is allowed: with no delegate left, only the base class is destroyed.
        if (contextDelegate == null) {
            return super.destroy();
        }
        contextDelegate.lock();
        try {
            if (contextDelegate == null) {
                return super.destroy();
            }

            try {
                return super.destroy();
            }
            finally {
                // The delegate is destroyed even when the base destroy throws.
                contextDelegate.destroy();
            }
        }
        finally {
            contextDelegate.unlock();
            // The reference is cleared only after unlock(), because unlock() goes through that
            // same reference; later calls then fail in ensureNotDestroyed().
            contextDelegate = null;
        }
    }

    @Override
    public ContentInfo getContentInfo()
    {
        ensureNotDestroyed();
        return contextDelegate.getContentInfo();
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE open(String s, int i, String s2)
    {
        // A nested call made while the four-argument open runs on this thread goes straight to the
        // base, without locking again or repeating the DRM setup.
        if (inOpen.get()) {
            return super.open(s, i, s2);
        }
        // Otherwise a default parameter object is built, so the DRM setup in the four-argument
        // open always runs.
        return open(s, i, s2, new VOOSMPStreamingDownloaderOpenParam());
    }

    @Override
    public List<DRMTechnology> setDRMTechnologyPreference(final List<DRMTechnology> drmTechnologies)
    {
        ensureNotDestroyed();
        return contextDelegate.setDRMTechnologies(drmTechnologies);
    }

    @Override
    public void setEntitlementOptions(final EntitlementOptions options)
    {
        ensureNotDestroyed();
        contextDelegate.setEntitlementOptions(options);
    }

    @Override
    public void setNotificationDelegate(final NotificationDelegate notificationDelegate)
    {
        ensureNotDestroyed();
        contextDelegate.setNotificationDelegate(notificationDelegate);
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE start()
    {
        ensureNotDestroyed();
        contextDelegate.lock();
        try {
            // The delegate starts first; if it throws, the base start is never called and the lock
            // is still released.
            contextDelegate.start();

            final VOOSMPType.VO_OSMP_RETURN_CODE returnCode = super.start();

            return returnCode;
        }
        finally {
            contextDelegate.unlock();
        }
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE stop()
    {
        ensureNotDestroyed();
        // Unlike start, stop takes no lock and does not involve the delegate.
        final VOOSMPType.VO_OSMP_RETURN_CODE returnCode = super.stop();
        return returnCode;
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE open(final String url, final int i,
            final String s2, final VOOSMPStreamingDownloaderOpenParam param)
    {
        ensureNotDestroyed();
        contextDelegate.lock();
        try {
            // Set inside the try so the finally always clears it, even if a setup step throws.
            inOpen.set(true);
            // Registers the DRM library name and its entry function with the base class before the
            // base open.
            super.setDRMLibrary("voDRM_ObmeLia", "voGetObmeLiaDRMAPI");

            contextDelegate.open();

            // The adapter wraps the delegate and is placed on the open parameters, so license
            // handling in the base downloader goes through this delegate.
            final DrmLicenseManagerAdapter drmLicenseManagerAdapter = new DrmLicenseManagerAdapter(contextDelegate);
            param.setDrmLicenseManager(drmLicenseManagerAdapter);

            // Persistent sessions are switched on for every open made through this class.
            contextDelegate.setForcePersistentSessions(true);

            final VOOSMPType.VO_OSMP_RETURN_CODE returnCode = super.open(url, i, s2, param);

            return returnCode;
        }
        finally {
            inOpen.set(false);
            contextDelegate.unlock();
        }
    }
}
