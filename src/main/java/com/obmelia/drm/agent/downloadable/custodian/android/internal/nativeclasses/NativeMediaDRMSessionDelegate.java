/*
 * Routes native DRM calls to one SessionManager per DRM technology and answers each call with the
 * int code of a CustodianError. Each public entry point first checks isSupported, which accepts
 * only WIDEVINE_NATIVE and PLAYREADY_NATIVE when the capability map holds them. It then gets the
 * matching manager, or builds a DefaultSessionManager on first use, turns the native key into a
 * KeyHolder and calls the manager. The two manager fields can be replaced through the setters and
 * are both released by release().
 */
package com.obmelia.drm.agent.downloadable.custodian.android.internal.nativeclasses;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obmelia.drm.agent.downloadable.custodian.android.ContentInfo;
import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.DRMTechnology;
import com.obmelia.drm.agent.downloadable.custodian.android.RightsStatus;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementOptions;
import com.obmelia.drm.agent.downloadable.custodian.android.exceptions.CustodianException;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.KeyType;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.session.DefaultSessionManager;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.session.DrmCallback;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.session.PersistentSessionStore;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.session.SessionManager;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.Preconditions;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.TechnologyMapper;

import java.util.Map;
import java.util.Objects;

public class NativeMediaDRMSessionDelegate {
    private static final String TAG = "NativeMediaDRMSessionDelegate";
    private final DefaultSessionManager.EventListener _eventListener;
    private final Handler _eventHandler;
    private final Looper _looper;
    private final DrmCallback _drmCallback;
    private final Map<DRMTechnology, TechnologyMapper> _drmCapabilities;

    private final EntitlementOptions _entitlementOptions;

    /**
     * Read only when the Widevine manager is first created. Changing it later has no effect on a
     * manager that already exists, so it must be set before the first Widevine call.
     */
    private boolean _usePersistentSessions;
    private final Context _applicationContext;

    /**
     * Filled lazily by getOrCreateDRMSessionManager or injected through the setter. Both manager
     * fields keep their references after release().
     */
    private SessionManager _widevineDRMSessionManager;
    private SessionManager _playReadyDRMSessionManager;

    public NativeMediaDRMSessionDelegate(final DefaultSessionManager.EventListener mediaDRMEventListener,
                                         final Handler mediaDRMEventHandler,
                                         final Looper looper,
                                         final DrmCallback drmCallback,
                                         final Map<DRMTechnology, TechnologyMapper> drmCapabilities,
                                         final EntitlementOptions entitlementOptions,
                                         final Context applicationContext) {
        _eventListener = mediaDRMEventListener;
        _eventHandler = mediaDRMEventHandler;
        _looper = looper;
        _drmCallback = drmCallback;
        _drmCapabilities = drmCapabilities;
        _entitlementOptions = entitlementOptions;
        _applicationContext = applicationContext;
    }

    /**
     * Any technology other than WIDEVINE or WIDEVINE_NATIVE becomes KeyType.PLAYREADY; for example
     * PLAYREADY_NATIVE maps to PLAYREADY.
     */
    private SessionManager.KeyHolder convertToKeyHolder(final NativeMediaDRMKey key) {
        return new SessionManager.KeyHolder(key.getKeyMaterial(),
                key.getURL(),
                key.getDRMTechnology() == DRMTechnology.WIDEVINE ||
                        key.getDRMTechnology() == DRMTechnology.WIDEVINE_NATIVE ? KeyType.WIDEVINE : KeyType.PLAYREADY);
    }

    /**
     * Returns the cached manager for the technology and creates it on first use. Only Widevine
     * gets a PersistentSessionStore, and only when persistent sessions are enabled; PlayReady
     * always gets a null store. Any other technology throws CustodianException with
     * INVALID_ARGUMENT.
     */
    private SessionManager getOrCreateDRMSessionManager(final DRMTechnology technology) {
        final SessionManager result;
        switch (technology) {
            case WIDEVINE_NATIVE:
                if (_widevineDRMSessionManager == null) {
                    _widevineDRMSessionManager = new DefaultSessionManager(TechnologyMapper.WIDEVINE, _usePersistentSessions ? new PersistentSessionStore(_applicationContext) : null, _drmCallback);
                }
                result = _widevineDRMSessionManager;
                break;
            case PLAYREADY_NATIVE:
                if (_playReadyDRMSessionManager == null) {
                    _playReadyDRMSessionManager = new DefaultSessionManager(TechnologyMapper.PLAYREADY, null, _drmCallback);
                }
                result = _playReadyDRMSessionManager;
                break;
            default:
                throw new CustodianException("Unsupported DRM technology: " + technology, CustodianError.INVALID_ARGUMENT);
        }
        Preconditions.checkState(result != null);
        return result;
    }

    /**
     * Support needs both a native technology and an entry in the capability map. For example
     * WIDEVINE returns false even when the map contains it, and WIDEVINE_NATIVE returns false when
     * the map lacks it.
     */
    private boolean isSupported(final DRMTechnology technology) {
        switch (technology) {
            case WIDEVINE_NATIVE:
            case PLAYREADY_NATIVE:
                return _drmCapabilities.containsKey(technology);
            default:
                return false;
        }
    }

    public void setUsePersistentSessions(boolean usePersistentSessions) {
        _usePersistentSessions = usePersistentSessions;
    }

    /**
     * Assigning a new manager does not release the one it replaces.
     */
    public void setWidevineDRMSessionManager(final SessionManager widevineDRMSessionManager) {
        _widevineDRMSessionManager = widevineDRMSessionManager;
    }

    public void setPlayReadtDRMSessionManager(final SessionManager playReadtDRMSessionManager) {
        _playReadyDRMSessionManager = playReadtDRMSessionManager;
    }

    public void setEntitlementOptions(final EntitlementOptions options) {

    }

    /**
     * An unsupported technology returns INVALID_STATE before any manager is created. If the
     * registered key already has valid rights, it returns SUCCESS without acquiring. Otherwise it
     * returns SUCCESS once acquireRights returns. Any exception from creating the manager,
     * converting the key or the manager calls is mapped to NO_RIGHTS.
     */
    public int acquireRightsForKey(final NativeMediaDRMKey mediaDRMKey, final NativeMediaDRMAcquireRightsResponse response) {
        //ensure config is correct
        if (!isSupported(mediaDRMKey.getDRMTechnology())) {
            return CustodianError.INVALID_STATE.getErrorCode();
        }

        try {
            //get the drm session manager
            final SessionManager sessionManager = getOrCreateDRMSessionManager(mediaDRMKey.getDRMTechnology());
            final SessionManager.KeyHolder keyHolder = convertToKeyHolder(mediaDRMKey);

            //register the key and see if we already have a valid session
            sessionManager.registerKey(keyHolder);
            if (sessionManager.hasValidRights(keyHolder)) {
                return CustodianError.SUCCESS.getErrorCode();
            }

            //acquire license
            sessionManager.acquireRights(keyHolder);
            return CustodianError.SUCCESS.getErrorCode();
        } catch (final Exception e) {
            e.getMessage();
            return CustodianError.NO_RIGHTS.getErrorCode();
        }
    }

    /**
     * Builds the manager if needed and copies its session id into the response field. An
     * unsupported technology gives INVALID_STATE, and any exception gives GENERAL_DRM_ERROR.
     */
    public int retrieveMediaDRMSession(final NativeMediaDRMRetrieveSessionRequest request,
                                       final NativeMediaDRMRetrieveSessionResponse response) {
        //ensure config is correct
        if (!isSupported(request.getDRMTechnology())) {
            return CustodianError.INVALID_STATE.getErrorCode();
        }

        try {
            Objects.toString(request.getDRMTechnology());
            //get the drm session manager
            final SessionManager sessionManager = getOrCreateDRMSessionManager(request.getDRMTechnology());
            response._mediaDRMSessionId = sessionManager.getSessionId();
            return CustodianError.SUCCESS.getErrorCode();
        } catch (Exception e) {
            e.getMessage();
            return CustodianError.GENERAL_DRM_ERROR.getErrorCode();
        }

    }

    public void release() {
        if (_playReadyDRMSessionManager != null) {
            _playReadyDRMSessionManager.release();
        }

        if (_widevineDRMSessionManager != null) {
            _widevineDRMSessionManager.release();
        }
    }

    public void ensureProvisioning(final DRMTechnology technology) {
    }

    /**
     * Starts from NO_RIGHTS and upgrades to SUCCESS and VALID only when the manager reports VALID
     * rights; any other status returns NO_RIGHTS. There is no try/catch here, unlike the other
     * entry points, so exceptions from the manager reach the caller.
     */
    public int getContentInfo(final NativeMediaDRMKey mediaDRMKey, final NativeContentInfo nativeContentInfo) {
        CustodianError result = CustodianError.NO_RIGHTS;
        // Written first, so the output already reads NO_RIGHTS on every early return, including
        // INVALID_STATE.
        nativeContentInfo._rightsStatus = RightsStatus.NO_RIGHTS.ordinal();

        //ensure config is correct
        Objects.toString(mediaDRMKey.getDRMTechnology());
        if (!isSupported(mediaDRMKey.getDRMTechnology())) {
            Objects.toString(mediaDRMKey.getDRMTechnology());
            return CustodianError.INVALID_STATE.getErrorCode();
        }

        //get the drm SessionManager
        final SessionManager sessionManager = getOrCreateDRMSessionManager(mediaDRMKey.getDRMTechnology());
        final SessionManager.KeyHolder keyHolder = convertToKeyHolder(mediaDRMKey);

        //register the key
        sessionManager.registerKey(keyHolder);

        final ContentInfo contentInfo = sessionManager.getContentInfo(keyHolder);

        Objects.toString(contentInfo);

        if (contentInfo.mRightsStatus == RightsStatus.VALID) {
            result = CustodianError.SUCCESS;
            nativeContentInfo._rightsStatus = RightsStatus.VALID.ordinal();
            // Stores the end time's getTime() value, or 0 when no end time is present.
            nativeContentInfo._rightsEndTime = contentInfo.mRightsEndTime == null ? 0 : contentInfo.mRightsEndTime.getTime();
        }

        Objects.toString(mediaDRMKey.getDRMTechnology());
        Objects.toString(result);
        return result.getErrorCode();
    }

    /**
     * The result defaults to SUCCESS. A CustodianException from converting the key or from
     * deleteRights yields its own error. Manager creation sits in the outer try, so an exception
     * there, even a CustodianException, becomes GENERAL_DRM_ERROR through the outer catch.
     */
    public int deleteRightsForKey(final NativeMediaDRMKey mediaDRMKey) {
        CustodianError result = CustodianError.SUCCESS;
        //ensure config is correct
        if (!isSupported(mediaDRMKey.getDRMTechnology())) {
            result = CustodianError.INVALID_STATE;
        } else {

            try {
                final SessionManager sessionManager = getOrCreateDRMSessionManager(mediaDRMKey.getDRMTechnology());
                try {
                    final SessionManager.KeyHolder keyHolder = convertToKeyHolder(mediaDRMKey);

                    sessionManager.deleteRights(keyHolder);

                } catch (final CustodianException e) {
                    e.getMessage();
                    result = e.getCustodianError();
                }

            } catch (final Exception e) {
                e.getMessage();
                result = CustodianError.GENERAL_DRM_ERROR;
            }
        }

        return result.getErrorCode();
    }
}
