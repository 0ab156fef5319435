package com.obmelia.drm.agent.downloadable.custodian.android.internal.nativeclasses;

import com.obmelia.drm.agent.downloadable.custodian.android.CustodianError;
import com.obmelia.drm.agent.downloadable.custodian.android.internal.util.ErrorCodes;

/**
 * {@link NativeNotification} holds a notification type and its associated error.
 */
public class NativeNotification {
	/**
	 * The {@link CustodianError} associated with this notification.
	 */
	private CustodianError _custodianError;
	/**
	 * The {@link NativeNotificationDelegate.NotificationType} of the current notification.
	 */
	private NativeNotificationDelegate.NotificationType _notificationType;

	public CustodianError getCustodianError() {
		return _custodianError;
	}

	public NativeNotificationDelegate.NotificationType getNotificationType() {
		return _notificationType;
	}

	/**
	 * Initializes the current {@link NativeNotification} instance.
	 * @param customErrorCode the error code
	 * @param ordinalNotificationType the ordinal value associated with the {@link NativeNotificationDelegate.NotificationType}
	 */
	public void initialize(final int customErrorCode, final int ordinalNotificationType) {
		_custodianError = ErrorCodes.fromCode(customErrorCode);
		// The type is looked up by ordinal, so reordering NotificationType changes which type a
		// given int maps to. A negative or too-large value throws ArrayIndexOutOfBoundsException.
		_notificationType = NativeNotificationDelegate.NotificationType.values()[ordinalNotificationType];
	}
}
