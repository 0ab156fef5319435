/*
 * Runs one native entitlement request as a Callable, routing it by key type to the PlayReady,
 * Widevine or AES-128 handler. Each handler wraps the URL and request data in an
 * EntitlementRequest, lets a delegate or fetcher fill an EntitlementResponse, and checks that
 * data. Only on success does it copy the data into the shared NativeEntitlementHandoffResponse.
 * tryCall turns a thrown CustodianException into its own error and any other Throwable into
 * GENERAL_DRM_ERROR, so failures come back as a returned value. The request must be initialized
 * before call(), because dispatch reads its key type and request type.
 */
package com.obmelia.drm.agent.downloadable.custodian.android.internal.nativeclasses;

import com.obmelia.drm.agent.downloadable.custodian.android.Custodian;
import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.DRMTechnology;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.AES128EntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementRequest;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.EntitlementResponse;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.PlayReadyEntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.entitlement.WidevineEntitlementHandoffDelegate;
import com.obmelia.drm.agent.downloadable.custodian.android.exceptions.CustodianException;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.RevocationDataFetcher;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.SecureClockFetcher;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * @hide
 */
public class TransportEntitlementCallable implements Callable<CustodianError> {
    private static final String TAG = "TransportEntitlementCallable";
    private final WidevineEntitlementHandoffDelegate _widevineEntitlementHandoffDelegate;
    private final PlayReadyEntitlementHandoffDelegate _playReadyEntitlementHandoffDelegate;
    private final NativeEntitlementHandoffRequest _nativeEntitlementHandoffRequest;
    private final NativeEntitlementHandoffResponse _nativeEntitlementHandoffResponse;
    private final long _startTime;
    private final AES128EntitlementHandoffDelegate _aes128EntitlementHandoffDelegate;
    /**
     * Passed as the first argument to every delegate call in the three handlers.
     */
    private final Custodian.CustodianComponent _custodianComponent;

    public TransportEntitlementCallable(final NativeEntitlementHandoffRequest nativeEntitlementHandoffRequest,
                                        final NativeEntitlementHandoffResponse nativeEntitlementHandoffResponse,
                                        final long startTime,
                                        final Custodian.CustodianComponent custodianComponent,
                                        final WidevineEntitlementHandoffDelegate widevineEntitlementHandoffDelegate,
                                        final PlayReadyEntitlementHandoffDelegate playReadyEntitlementHandoffDelegate,
                                        final AES128EntitlementHandoffDelegate aes128entitlementHandoffDelegate
    ) {
        _nativeEntitlementHandoffRequest = nativeEntitlementHandoffRequest;
        _nativeEntitlementHandoffResponse = nativeEntitlementHandoffResponse;
        _startTime = startTime;
        _custodianComponent = custodianComponent;

        _widevineEntitlementHandoffDelegate = widevineEntitlementHandoffDelegate;
        _playReadyEntitlementHandoffDelegate = playReadyEntitlementHandoffDelegate;

        _aes128EntitlementHandoffDelegate = aes128entitlementHandoffDelegate;
    }

    /**
     * The request type decides both which operation runs and whether empty response data counts as
     * an error. Secure clock and revocation requests go to the fetchers, not to the delegate. A
     * null PlayReady delegate gives MISSING_DELEGATE only when
     * callRequiresEntitlementHandoffDelegate says the request needs one.
     */
    private CustodianError handlePlayReady(final NativeEntitlementHandoffRequest nativeEntitlementHandoffRequest, final NativeEntitlementHandoffResponse nativeEntitlementHandoffResponse) {
        CustodianError result;

        //ensure we have the right delegates
        if (NativeEntitlementHandoffDelegate.callRequiresEntitlementHandoffDelegate(nativeEntitlementHandoffRequest) &&
                _playReadyEntitlementHandoffDelegate == null) {
            Objects.toString(nativeEntitlementHandoffRequest.getEntitlementRequestType());
            return CustodianError.MISSING_DELEGATE;
        }

        //compute the delegate request & response for DRM technology of request
        final EntitlementRequest entitlementRequest = new EntitlementRequest(DRMTechnology.PLAYREADY,
                nativeEntitlementHandoffRequest.getURL(),
                nativeEntitlementHandoffRequest.getEntitlementRequestData());
        final EntitlementResponse entitlementResponse = new EntitlementResponse();

        //forward the request to the entitlement handoff delegate; the EntitlementResponse carries the data if successful
        result = CustodianError.SUCCESS;
        final boolean checkForValidResponse; // most PR requests are expected to return non-null response data
        // An unknown request type gives NOT_IMPLEMENTED without calling anything, and nothing is
        // written to the native response.
        switch (nativeEntitlementHandoffRequest.getEntitlementRequestType()) {
            case PLAYREADY_ACQUIRE_LICENSE:
                result = _playReadyEntitlementHandoffDelegate.acquireRights(_custodianComponent, entitlementRequest, entitlementResponse);
                checkForValidResponse = true;
                break;
            case PLAYREADY_ACQUIRE_ROOT_LICENSE:
                result = _playReadyEntitlementHandoffDelegate.acquireRootLicense(_custodianComponent, entitlementRequest, entitlementResponse);
                checkForValidResponse = false; //no response data is expected for the root license
                break;
            case PLAYREADY_GET_SECURE_CLOCK:
                byte[] bytes = nativeEntitlementHandoffRequest.getEntitlementRequestData();

                //treat empty request data as absent
                if(bytes != null && bytes.length == 0) {
                    bytes = null;
                }

                // The fetched clock data becomes the response data, and the null-or-empty check
                // below applies to it.
                entitlementResponse.setEntitlementResponseData(SecureClockFetcher.fetch(nativeEntitlementHandoffRequest.getURL(), bytes));
                result = CustodianError.SUCCESS;
                checkForValidResponse = true;
                break;
            case PLAYREADY_UPDATE_REVOCATION_DATA:
                nativeEntitlementHandoffRequest.getEntitlementRequestData();
                // Only the URL goes to the revocation fetcher; the request bytes are not
                // forwarded.
                entitlementResponse.setEntitlementResponseData(RevocationDataFetcher.fetch(nativeEntitlementHandoffRequest.getURL()));
                result = CustodianError.SUCCESS;
                checkForValidResponse = true;
                break;
            default:
                result = CustodianError.NOT_IMPLEMENTED;
                checkForValidResponse = false;
        }

        //propagate the entitlement response, if any, to the NativeEntitlementHandoffResponse
        if (result == CustodianError.SUCCESS) {
            // For example, a root-license request that succeeds with no data passes this check
            // because checkForValidResponse is false. A license request that returns a zero-length
            // array throws INVALID_ARGUMENT, which tryCall returns as that error code.
            if (checkForValidResponse && (entitlementResponse.getEntitlementResponseData() == null || entitlementResponse.getEntitlementResponseData().length == 0)) {
                entitlementResponse.getEntitlementResponseData();
                throw new CustodianException("Callback response data is " + (entitlementResponse.getEntitlementResponseData() == null ? "null" : "empty"), CustodianError.INVALID_ARGUMENT);
            }
            // Data is copied only for request types that expect it, so a root-license call leaves
            // the native response untouched.
            if(checkForValidResponse) {
                nativeEntitlementHandoffResponse.setEntitlementResponseData(entitlementResponse.getEntitlementResponseData());
            }
        } else {
            Objects.toString(result);
        }

        return result;
    }

    /**
     * Unlike the PlayReady path, a null Widevine delegate always gives MISSING_DELEGATE. Every
     * successful operation, license removal included, must return non-empty data, or a
     * CustodianException with INVALID_ARGUMENT is thrown.
     */
    private CustodianError handleWidevine(final NativeEntitlementHandoffRequest nativeEntitlementHandoffRequest, final NativeEntitlementHandoffResponse nativeEntitlementHandoffResponse) {
        CustodianError result;

        //ensure we have the right delegates
        if (_widevineEntitlementHandoffDelegate == null) {
            Objects.toString(nativeEntitlementHandoffRequest.getEntitlementRequestType());
            return CustodianError.MISSING_DELEGATE;
        }

        //compute the delegate request & response for DRM technology of request
        final EntitlementRequest entitlementRequest = new EntitlementRequest(DRMTechnology.WIDEVINE,
                nativeEntitlementHandoffRequest.getURL(),
                nativeEntitlementHandoffRequest.getEntitlementRequestData());
        final EntitlementResponse entitlementResponse = new EntitlementResponse();

        //forward the request to the entitlement handoff delegate; the EntitlementResponse carries the data if successful
        result = CustodianError.SUCCESS;

        // Key type and request type are separate fields of the request. A non-Widevine request
        // type that arrives with a WIDEVINE key type falls to the default branch and returns
        // NOT_IMPLEMENTED.
        switch (nativeEntitlementHandoffRequest.getEntitlementRequestType()) {
            case WIDEVINE_ACQUIRE_LICENSE:
                result = _widevineEntitlementHandoffDelegate.acquireRights(_custodianComponent, entitlementRequest, entitlementResponse);
                break;
            case WIDEVINE_GET_DEVICE_CERTIFICATE:
                result = _widevineEntitlementHandoffDelegate.obtainClientCertificate(_custodianComponent, entitlementRequest, entitlementResponse);
                break;
            case WIDEVINE_GET_SERVER_CERTIFICATE:
                result = _widevineEntitlementHandoffDelegate.obtainServerCertificate(_custodianComponent, entitlementRequest, entitlementResponse);
                break;
            case WIDEVINE_REMOVE_LICENSE:
                result = _widevineEntitlementHandoffDelegate.deleteRights(_custodianComponent, entitlementRequest, entitlementResponse);
                break;
            default:
                result = CustodianError.NOT_IMPLEMENTED;
        }

        //propagate the entitlement response, if any, to the NativeEntitlementHandoffResponse
        if (result == CustodianError.SUCCESS) {
            if (entitlementResponse.getEntitlementResponseData() == null || entitlementResponse.getEntitlementResponseData().length == 0) {
                entitlementResponse.getEntitlementResponseData();
                throw new CustodianException("Callback response data is " + (entitlementResponse.getEntitlementResponseData() == null ? "null" : "empty"), CustodianError.INVALID_ARGUMENT);
            }
            nativeEntitlementHandoffResponse.setEntitlementResponseData(entitlementResponse.getEntitlementResponseData());
        } else {
            Objects.toString(result);
        }

        return result;
    }

    /**
     * AES-128 keys are fetched by URL alone, with null request data. A successful result must be
     * exactly 16 bytes, the AES-128 key size. For example, a 32-byte reply throws INVALID_ARGUMENT
     * rather than being cut down, and a null reply throws with its own message.
     */
    private CustodianError handleAes(final NativeEntitlementHandoffRequest nativeEntitlementHandoffRequest, final NativeEntitlementHandoffResponse nativeEntitlementHandoffResponse) {
        CustodianError result;

        //ensure we have the right delegates
        if (_aes128EntitlementHandoffDelegate == null) {
            Objects.toString(nativeEntitlementHandoffRequest.getEntitlementRequestType());
            return CustodianError.MISSING_DELEGATE;
        }

        //compute the delegate request & response for DRM technology of request
        final EntitlementRequest entitlementRequest = new EntitlementRequest(DRMTechnology.HLS_AES_128_CBC,
                nativeEntitlementHandoffRequest.getURL(),
                null);
        final EntitlementResponse entitlementResponse = new EntitlementResponse();
        result = _aes128EntitlementHandoffDelegate.acquireKey(_custodianComponent, entitlementRequest, entitlementResponse);
        if (result == CustodianError.SUCCESS) {
            if (entitlementResponse.getEntitlementResponseData() == null) {
                throw new CustodianException("Key received from callback is null", CustodianError.INVALID_ARGUMENT);
            }
            if (entitlementResponse.getEntitlementResponseData().length != 16) {
                final int length = entitlementResponse.getEntitlementResponseData().length;
                throw new CustodianException("Key received from callback is not of correct length (" + entitlementResponse.getEntitlementResponseData().length + "!=16", CustodianError.INVALID_ARGUMENT);
            }
            nativeEntitlementHandoffResponse.setEntitlementResponseData(entitlementResponse.getEntitlementResponseData());
        } else {
            Objects.toString(result);
        }

        return result;
    }

    /**
     * Failures come back as a CustodianError value, because tryCall catches Throwable.
     */
    @Override
    public CustodianError call() throws Exception {
        return tryCall();
    }

    private CustodianError tryCall() {
        try {
            CustodianError result = CustodianError.SUCCESS;
            _nativeEntitlementHandoffRequest.getEntitlementRequestType();
            _nativeEntitlementHandoffRequest.getKeyType();
            _nativeEntitlementHandoffRequest.getURL();

            // If initialize was never called, the key type is null, and switching on it throws
            // NullPointerException. The Throwable catch below reports that as GENERAL_DRM_ERROR.
            switch (_nativeEntitlementHandoffRequest.getKeyType()) {
                case PLAYREADY:
                    result = handlePlayReady(_nativeEntitlementHandoffRequest, _nativeEntitlementHandoffResponse);
                    break;
                case WIDEVINE:
                    result = handleWidevine(_nativeEntitlementHandoffRequest, _nativeEntitlementHandoffResponse);
                    break;
                case AES_128_KEY_URL:
                    result = handleAes(_nativeEntitlementHandoffRequest, _nativeEntitlementHandoffResponse);
                    break;
                default:
                    Objects.toString(_nativeEntitlementHandoffRequest.getKeyType());
                    result = CustodianError.NOT_IMPLEMENTED;
            }

            System.currentTimeMillis();
            return result;
        } catch (final CustodianException e) {
            e.getMessage();
            return e.getCustodianError();
        } catch (final Throwable t) {
            t.getMessage();
            return CustodianError.GENERAL_DRM_ERROR;
        }
    }
}
