/*
 * Holds one entitlement request passed in from the native side as plain ints, a URL and a byte
 * array. initialize turns the ints into enum values so Java code can read a typed request type,
 * key type, URL and request body through the getters.
 */
package com.obmelia.drm.agent.downloadable.custodian.android.internal.nativeclasses;

import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.KeyType;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.ErrorCodes;

/**
 * @hide
 */
public class NativeEntitlementHandoffRequest {
	private CustodianError _custodianError;

	private EntitlementRequestType _entitlementRequestType;

	private KeyType _keyType;

	private String _url;

	private byte[] _entitlementRequestData;

	public byte[] getEntitlementRequestData() {
		return _entitlementRequestData;
	}

	public EntitlementRequestType getEntitlementRequestType() {
		return _entitlementRequestType;
	}

	public KeyType getKeyType() {
		return _keyType;
	}

	public String getURL() {
		return _url;
	}

	/**
	 * Both ints are enum ordinals, looked up by position in values(), so the enum constant order
	 * must match the caller's numbering. An ordinal outside 0..values().length-1 throws
	 * ArrayIndexOutOfBoundsException. The byte array is kept by reference, not copied.
	 */
	public void initialize(final int ordinalEntitlementRequestType, final int ordinalKeyType, final String url, final byte[] entitlementRequestData) {
		_entitlementRequestType = EntitlementRequestType.values()[ordinalEntitlementRequestType];
		_keyType = KeyType.values()[ordinalKeyType];
		_url = url;
		_entitlementRequestData = entitlementRequestData;
	}

	/**
	 * Sets the custodian error from its native error code.
	 * @param customError the native error code
	 */
	public void setCustodianError(final int customError) {
		_custodianError = ErrorCodes.fromCode(customError);
	}
}
