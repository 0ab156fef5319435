/*
 * Provides static DRM queries and one-shot entitlement operations on top of
 * CustodianContextDelegate and its native methods. The static helpers report supported
 * technologies, version text, an expiration value and device integrity without needing an
 * instance. The entitlement methods detach any custodian component, set the technology map where
 * needed and open the native context. They then call a native function with the handle and map its
 * int result through ErrorCodes, throwing CustodianException on anything but SUCCESS, and close
 * the context afterwards. The async variants run work through the inherited submit() and report to
 * an optional callback.
 */
package com.obmelia.drm.agent.downloadable.custodian.android.internal;

import android.content.Context;

import com.obmelia.drm.agent.downloadable.custodian.android.Custodian;
import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.DRMTechnology;
import com.obmelia.drm.agent.downloadable.custodian.android.DeviceIntegrityCheckAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.DeviceIntegrityCheckResult;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementOptions;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementRequest;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.InstallEntitlementAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.PayloadType;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.ProvisioningAsyncCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.defaults.DefaultAES128EntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.defaults.DefaultPlayReadyEntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.defaults.DefaultWidevineEntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.exceptions.CustodianException;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.Preconditions;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.TechnologyMapper;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.ErrorCodes;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.nativeclasses.NativeEntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.nativeclasses.NativeEntitlementHandoffRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class StaticCustodianContextDelegate extends CustodianContextDelegate
{
    private static final String TAG = "StaticCustodianContextDelegate";

    public StaticCustodianContextDelegate(final Custodian.Initialization initialization)
    {
        super(initialization);
    }

    /**
     * Reads the value straight from a native call, with no context opened.
     */
    public static long getRadExpirationDate()
    {
        return nGetRadExpirationDate();
    }

    /**
     * Takes the keys of the map TechnologyMapper builds for all available technologies, filtered
     * by a TechnologyFilter created with null, and copies them into a new list the caller may
     * change.
     */
    public static List<DRMTechnology> getSupportedDRMTechnologies(final Context context)
    {
        return new ArrayList<DRMTechnology>(
                TechnologyMapper
                .mapTechnologies(DRMTechnology.ALL_AVAILABLE_DRM_TECHNOLOGIES,
                        new TechnologyFilter(null)).keySet());
    }

    public static String getVersionString()
    {
        // Locale.ROOT keeps the output the same on every device locale; version 1.2 with build
        // date D and build id B gives "1.2 [D | B]".
        final ErrorCodes.VersionInfo versionInfo = ErrorCodes.getVersionInfo();
        return String.format(Locale.ROOT, "%s [%s | %s]",
                versionInfo.versionNumber, versionInfo.buildDate, versionInfo.buildId);
    }

    public static DeviceIntegrityCheckResult performDeviceIntegrityCheck(final Context context)
    {
        // A single-thread executor lets the check be bounded by a 30-second wait; shutdownNow in
        // the finally interrupts the worker if it is still running.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<DeviceIntegrityCheckResult> future = executor.submit(new Callable<DeviceIntegrityCheckResult>() {
                @Override
                public final DeviceIntegrityCheckResult call() throws Exception
                {
                    final DeviceIntegrityCheckResult result = performDeviceIntegrityCheckInternal(context);
                    return result;
                }
            });

            return future.get(30, TimeUnit.SECONDS);
        }
        catch (Exception ex) {
            // A timeout, an interruption or a failure inside the check all end here and are
            // rethrown as GENERAL_DRM_ERROR, with the cause kept.
            throw new CustodianException("Unhandled exception: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
        }
        finally {
            executor.shutdownNow();
        }
    }

    public Future<ProvisioningAsyncCallback> ensureDeviceProvisioned(
            final ProvisioningAsyncCallback callback)
    {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * Opens a context for this call only and closes it in the finally, even when generation fails.
     */
    public EntitlementRequest generateEntitlementRequest(final PayloadType type,
            final byte[] payload, final EntitlementOptions options)
    {
        Preconditions.checkArgument(payload != null);
        Preconditions.checkArgument(type != null);

        // Detaches any downloader registered through setCustodianComponent before the context is
        // opened.
        setCustodianComponent(null);
        openContext();

        try {
            if (options != null) {
                setEntitlementOptions(options);
            }

            final NativeEntitlementHandoffRequest nativeRequest = new NativeEntitlementHandoffRequest();

            // The native call fills nativeRequest and returns an int status; the payload type is
            // passed as its enum ordinal, so reordering the PayloadType constants changes what the
            // native side receives.
            final int result = nGenerateEntitlementRequest(nativeHandle, type.ordinal(), payload, nativeRequest);

            final CustodianError custodianError = ErrorCodes.custodianError(result);
            if (custodianError != CustodianError.SUCCESS) {
                throw new CustodianException("Error while generating entitlement", custodianError);
            }

            // The request is always labelled PLAYREADY and carries the URL and body the native
            // side wrote into nativeRequest.
            return new EntitlementRequest(DRMTechnology.PLAYREADY, nativeRequest.getURL(),
                    nativeRequest.getEntitlementRequestData());
        }
        finally {
            close();
        }
    }

    public void installEntitlementResponse(final byte[] payload, final PayloadType payloadType,
            final EntitlementOptions options, final EntitlementHandoffDelegate delegate)
    {
        Preconditions.checkArgument(payload != null);
        Preconditions.checkArgument(payloadType != null);

        setCustodianComponent(null);

        // Only PLAYREADY_WEB_INITIATOR is accepted, and it limits the technology map to PlayReady
        // through the instance's technologyFilter; any other type throws NOT_IMPLEMENTED before a
        // context is opened, so nothing needs closing.
        switch (payloadType) {
            case PLAYREADY_WEB_INITIATOR:
                technologyMap = TechnologyMapper.mapTechnologies(Arrays.asList(DRMTechnology.PLAYREADY), technologyFilter);
                break;
            default:
                throw new CustodianException("Unhandled payload type: " + payloadType,
                        CustodianError.NOT_IMPLEMENTED);
        }

        openContext();

        try {
            // Delegate and options are both optional and are applied to the newly opened context
            // before the native install.
            if (delegate != null) {
                addEntitlementHandoffDelegate(delegate);
            }
            if (options != null) {
                setEntitlementOptions(options);
            }
            // As in generation, the payload type reaches native code as its ordinal.
            final int result = nInstallEntitlementResponse(nativeHandle, payloadType.ordinal(), payload);

            final CustodianError error = ErrorCodes.custodianError(result);

            if (error != CustodianError.SUCCESS) {
                throw new CustodianException("Error while installing entitlement: " + error, error);
            }
        }
        finally {
            close();
        }
    }

    public Future<InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult> installEntitlementResponseAsync(
            final byte[] payload, final PayloadType payloadType,
            final EntitlementOptions options, final EntitlementHandoffDelegate delegate,
            final InstallEntitlementAsyncCallback callback)
    {
        // Unlike the synchronous form, a delegate is required here.
        Preconditions.checkArgument(delegate != null);
        Preconditions.checkArgument(payload != null);
        Preconditions.checkArgument(payloadType != null);

        setCustodianComponent(null);

        switch (payloadType) {
            case PLAYREADY_WEB_INITIATOR:
                technologyMap = TechnologyMapper.mapTechnologies(Arrays.asList(DRMTechnology.PLAYREADY), technologyFilter);
                break;
            default:
                throw new CustodianException("Unhandled payload type: " + payloadType,
                        CustodianError.NOT_IMPLEMENTED);
        }

        // The worker task then calls the synchronous installEntitlementResponse, which repeats the
        // checks and the technology mapping before the native install.
        openContext();

        return submit(new Callable<InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult>() {
            private InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult installEntitlement() throws Exception {
                final InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult result = new InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult();

                // GENERAL_DRM_ERROR is only a starting value: it becomes SUCCESS or the error from
                // a CustodianException; any other exception escapes call(), fails the Future and
                // skips the callback.
                result.mCustodianError = CustodianError.GENERAL_DRM_ERROR;

                CustodianError error = CustodianError.SUCCESS;
                try {
                    installEntitlementResponse(payload, payloadType, options, delegate);
                }
                catch (CustodianException ex) {
                    error = ex.getCustodianError();
                }
                result.mCustodianError = error;

                if (callback != null) {
                    // The callback is posted to mainHandler, so it runs there rather than on the
                    // worker thread, and only after the result is final.
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run()
                        {
                            try {
                                callback.installEntitlementCompleted(result);
                            }
                            catch (Throwable ex) {
                                // Exceptions from the user callback are ignored
                            }
                        }
                    });
                }

                return result;
            }

            @Override
            public final InstallEntitlementAsyncCallback.InstallEntitlementAsyncResult call() throws Exception
            {
                return installEntitlement();
            }
        });
    }

    public boolean isTimeTrusted()
    {
        boolean openedByThisCall = false;

        // A zero handle means no context is open; only a context opened here is closed again, so
        // one that was already open stays usable.
        if (nativeHandle == 0) {
            openedByThisCall = true;
            openContext();
        }

        // The time query runs after a native handoff delegate built from the default Widevine,
        // PlayReady and AES-128 handlers is set on the context.
        final NativeEntitlementHandoffDelegate dummyDelegate = new NativeEntitlementHandoffDelegate(null);
        dummyDelegate.setWidevineEntitlementHandoffDelegate(new DefaultWidevineEntitlementHandoffDelegate());
        dummyDelegate.setPlayReadyEntitlementHandoffDelegate(new DefaultPlayReadyEntitlementHandoffDelegate());
        dummyDelegate.setAes128EntitlementHandoffDelegate(new DefaultAES128EntitlementHandoffDelegate());

        CustodianError error = CustodianError.SUCCESS;
        try {
            nSetEntitlementHandoffDelegate(nativeHandle, dummyDelegate);
            error = ErrorCodes.custodianError(nIsTimeTrusted(nativeHandle));
        }
        catch (Exception ex) {
            throw new CustodianException("Unhandled exception: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
        }
        finally {
            if (openedByThisCall) {
                close();
            }
        }

        // UNTRUSTED_TIME is an answer rather than a failure: SUCCESS gives true, UNTRUSTED_TIME
        // gives false and any other error throws.
        if (error != CustodianError.SUCCESS && error != CustodianError.UNTRUSTED_TIME) {
            throw new CustodianException("Error occurred while checking if time is trusted", error);
        }

        return error != CustodianError.UNTRUSTED_TIME;
    }

    public Future<DeviceIntegrityCheckResult> performDeviceIntegrityCheckAsync(final Context context, final DeviceIntegrityCheckAsyncCallback callback)
    {
        // Unlike the install variant, the callback runs on the worker thread, and an exception
        // from the check itself fails the Future without calling it.
        return submit(new Callable<DeviceIntegrityCheckResult>() {
            private DeviceIntegrityCheckResult checkIntegrity() throws Exception
            {
                final DeviceIntegrityCheckResult result = performDeviceIntegrityCheckInternal(context);
                if (callback != null) {
                    try {
                        callback.deviceIntegrityCheckComplete(result);
                    }
                    catch (Throwable ex) {
                        // Exceptions from the user callback are ignored
                    }
                }
                return result;
            }

            @Override
            public final DeviceIntegrityCheckResult call() throws Exception
            {
                return checkIntegrity();
            }
        });
    }

    public void resetLicenseStore()
    {
        try {
            // No native handle is passed, so this works without an open context.
            final int result = nResetLicenseStore();
            final CustodianError error = ErrorCodes.custodianError(result);
            if (error != CustodianError.SUCCESS) {
                throw new CustodianException("Error while resetting license store: " + error, error);
            }
        }
        catch (CustodianException ex) {
            // A CustodianException is rethrown unchanged, so that only other exceptions are
            // wrapped as GENERAL_DRM_ERROR.
            throw ex;
        }
        catch (Exception ex) {
            throw new CustodianException("Unhandled exception: " + ex.getMessage(), CustodianError.GENERAL_DRM_ERROR, ex);
        }
    }

    /**
     * Each native method returns an int status that its caller maps through
     * ErrorCodes.custodianError; the handle argument is the inherited nativeHandle.
     */
    public native int nGenerateEntitlementRequest(long handle, int payloadType, byte[] payload, NativeEntitlementHandoffRequest request);

    public native int nInstallEntitlementResponse(long handle, int payloadType, byte[] payload);

    public native int nIsTimeTrusted(long handle);

    public native int nResetLicenseStore();
}
