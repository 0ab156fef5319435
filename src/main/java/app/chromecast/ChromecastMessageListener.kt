/*
 * Declares callbacks for messages from a cast receiver, one per message type, each taking its
 * typed message object. Separate callbacks handle text that could not be parsed, the end of the
 * video and changes in ad playback.
 */
package app.chromecast

import com.bratebex.android.chromecast.dto.VPAuthorizationRequiredMessage
import com.bratebex.android.chromecast.dto.VPErrorMessage
import com.bratebex.android.chromecast.dto.VPPgPinRequiredMessage
import com.bratebex.android.chromecast.dto.VPPositionDurationMessage
import com.bratebex.android.chromecast.dto.VPPurchaseConfirmationRequiredMessage
import com.bratebex.android.chromecast.dto.VPReceiverStateMessage
import com.bratebex.android.chromecast.dto.VPRentalConfirmationRequiredMessage
import com.bratebex.android.chromecast.dto.VPSessionOkMessage

interface ChromecastMessageListener {

    /**
     * Receives the raw text that could not be turned into a typed message, and it may be null.
     */
    fun onFailedToParseMessage(jsonData: String?)

    fun onAuthorizationRequired(message: VPAuthorizationRequiredMessage)

    /**
     * The error, position, receiver-state and session-OK messages may be null, while the
     * confirmation, PIN and authorization messages may not.
     */
    fun onError(message: VPErrorMessage?)

    fun onPgPinRequired(message: VPPgPinRequiredMessage)

    fun onPositionDurationUpdated(message: VPPositionDurationMessage?)

    fun onPurchaseConfirmationRequired(message: VPPurchaseConfirmationRequiredMessage)

    fun onReceiverState(message: VPReceiverStateMessage?)

    fun onRentalConfirmationRequired(message: VPRentalConfirmationRequiredMessage)

    fun onSessionOk(message: VPSessionOkMessage?)
    fun onVideoEnded()
    fun onAdProgress(isAdInProgress: Boolean)
}
