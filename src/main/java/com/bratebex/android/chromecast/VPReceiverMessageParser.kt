/*
 * Routes each text message from the cast receiver to one listener callback. parseMessage first
 * reads only the type field with kotlinx Json and maps it to a ChromecastMessageType. It then
 * decodes the full body into that type's DTO, with kotlinx Json for ad progress and Gson for every
 * other DTO. A DTO reaches its callback only when it is non-null and passes its validity check;
 * otherwise the raw string goes to onFailedToParseMessage, except for position messages, which are
 * only logged.
 */
package com.bratebex.android.chromecast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bratebex.android.chromecast.dto.AdProgressMessage
import com.bratebex.android.chromecast.dto.VPAuthorizationRequiredMessage
import com.bratebex.android.chromecast.dto.VPErrorMessage
import com.bratebex.android.chromecast.dto.VPPgPinRequiredMessage
import com.bratebex.android.chromecast.dto.VPPositionDurationMessage
import com.bratebex.android.chromecast.dto.VPPurchaseConfirmationRequiredMessage
import com.bratebex.android.chromecast.dto.VPReceiverStateMessage
import com.bratebex.android.chromecast.dto.VPRentalConfirmationRequiredMessage
import com.bratebex.android.chromecast.dto.VPSessionOkMessage
import app.chromecast.ChromecastMessageListener
import app.logging2.AppLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import net.zalnotia.json.JsonSerializers

/**
 * Distribute messages from Receiver to corresponding serialized DTO classes, which follows
 * classes and type introduced in Receiver
 */
class VPReceiverMessageParser(
    private val customChannelListener: ChromecastMessageListener) {

    /**
     * Decoder behind deserializeMessage for every DTO except AdProgressMessage; a missing JSON
     * field is not an error for it, so each caller also checks validity.
     */
    private val gson = Gson();
    // Every receiver message carries more keys than the type (and AdProgressMessage) reads, so
    // unknown keys are skipped; the strict converter instance rejected every message.
    private val json = Json(JsonSerializers.converterSerializer) { ignoreUnknownKeys = true }

    /**
     * Probe type that reads only the type key; a body without that key decodes with type null.
     */
    @Serializable
    data class ReceiverMessageType(
        val type: String? = null
    )

    /**
     * Only a null or empty string yields Invalid; malformed JSON is logged and leaves msg null,
     * and a type matching no entry, e.g. "foo" when no entry has value "foo", ends as Unknown, so
     * both are dropped by parseMessage instead of reported.
     */
    private fun getMessageType(message: String?): ChromecastMessageType {
        if (message.isNullOrEmpty()) {
            return ChromecastMessageType.Invalid
        }

        val msg = try {
            json.decodeFromString(ReceiverMessageType.serializer(), message)
        } catch (e: SerializationException) {
            AppLog.errorTagged(TAG,"SerializationException, Failed to parse incoming Receiver msg:" + e, null)
            null
        }

        /**
         * Exact, case-sensitive comparison of the type string with each entry's value; if values
         * repeat, the first entry wins.
         */
        val messageType = ChromecastMessageType.entries
            .firstOrNull {it.value == msg?.type}

        return messageType ?: ChromecastMessageType.Unknown
    }

    /**
     * Runs synchronously and may invoke zero, one or two listener callbacks per message.
     */
    fun parseMessage(message: String?) {
        val messageType = getMessageType(message)

        when (messageType) {
            ChromecastMessageType.ReceiverState -> {
                parseReceiverState(message)
            }
            ChromecastMessageType.AdProgress -> {
                parseAdProgress(message)
            }
            ChromecastMessageType.AuthorizationRequired -> {
                parseAuthorizationRequired(message)
            }
            ChromecastMessageType.VideoEnded -> {
                customChannelListener.onVideoEnded()
            }
            ChromecastMessageType.SessionOk -> {
                parseSessionOk(message)
            }
            ChromecastMessageType.PgPinRequired -> {
                parsePgPinRequired(message)
            }
            ChromecastMessageType.RentalConfirmationRequired -> {
                parseRentalConfirmationRequired(message)
            }
            ChromecastMessageType.PurchaseConfirmationRequired -> {
                parsePurchaseConfirmationRequired(message)
            }
            ChromecastMessageType.PositionDuration -> {
                // A position message is also read as a receiver state, so the listener can get
                // onPositionDurationUpdated followed by onReceiverState, or onFailedToParseMessage
                // if the same body fails the receiver-state check.
                parsePositionDuration(message)
                parseReceiverState(message)
            }
            ChromecastMessageType.Error -> {
                parseError(message)
            }
            ChromecastMessageType.Unknown -> {
                // Ignore unknown messages
            }
            // Reached only for a null or empty message, so onFailedToParseMessage receives null or
            // an empty string here.
            ChromecastMessageType.Invalid -> {
                AppLog.errorTagged(TAG,"Failed to parse message type: " + messageType, null)
                customChannelListener.onFailedToParseMessage(message)
            }
        }
    }

    private fun parseAdProgress(message: String?) {
        val msg =
            message?.let {
                try {
                    // Uses the key-ignoring kotlinx Json instead of Gson; any exception, not only
                    // serialization ones, is logged and counts as a failed parse, and only
                    // adIsPlaying is passed on.
                    json.decodeFromString(AdProgressMessage.serializer(), it)
                } catch (e: Exception) {
                    AppLog.errorTagged(TAG,"JSON decode from string exception: " + e, null)
                    null
                }
            }

        if(msg != null) {
            customChannelListener.onAdProgress(msg.adIsPlaying)
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    /**
     * Same pattern as the other DTO parsers below: Gson decode, then non-null and isValid, else
     * the raw string is reported as unparsable.
     */
    private fun parseReceiverState(message: String?) {
        val toReceiverStateMessage = deserializeMessage(message, VPReceiverStateMessage::class.java)
        if (toReceiverStateMessage != null && toReceiverStateMessage.isValid) {
            customChannelListener.onReceiverState(toReceiverStateMessage)
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    private fun parseAuthorizationRequired(message: String?) {
        val toAuthorizationRequiredMessage =
            deserializeMessage(message, VPAuthorizationRequiredMessage::class.java)
        if (toAuthorizationRequiredMessage != null && toAuthorizationRequiredMessage.isValid()) {
            customChannelListener.onAuthorizationRequired(toAuthorizationRequiredMessage)
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    private fun parseSessionOk(message: String?) {
        val toSessionOkMessage = deserializeMessage(message, VPSessionOkMessage::class.java)
        if (toSessionOkMessage != null && toSessionOkMessage.isValid) {
            customChannelListener.onSessionOk(toSessionOkMessage)
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    private fun parsePgPinRequired(message: String?) {
        val toPgPinRequiredMessage = deserializeMessage(message, VPPgPinRequiredMessage::class.java)
        if (toPgPinRequiredMessage != null && toPgPinRequiredMessage.isValid) {
            customChannelListener.onPgPinRequired(toPgPinRequiredMessage)
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    private fun parseRentalConfirmationRequired(message: String?) {
        val toRentalConfirmationRequiredMessage =
            deserializeMessage(message, VPRentalConfirmationRequiredMessage::class.java)
        if (toRentalConfirmationRequiredMessage != null && toRentalConfirmationRequiredMessage.isValid) {
            customChannelListener.onRentalConfirmationRequired(
                toRentalConfirmationRequiredMessage
            )
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    private fun parsePurchaseConfirmationRequired(message: String?) {
        val toPurchaseConfirmationRequiredMessage =
            deserializeMessage(message, VPPurchaseConfirmationRequiredMessage::class.java)
        if (toPurchaseConfirmationRequiredMessage != null && toPurchaseConfirmationRequiredMessage.isValid) {
            customChannelListener.onPurchaseConfirmationRequired(
                toPurchaseConfirmationRequiredMessage
            )
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    private fun parsePositionDuration(message: String?) {
        val toPositionDurationMessage =
            deserializeMessage(message, VPPositionDurationMessage::class.java)
        if (toPositionDurationMessage != null && toPositionDurationMessage.isValid) {
            customChannelListener.onPositionDurationUpdated(toPositionDurationMessage)
        } else {
            // Unlike the other parsers, a failed or invalid position message is only logged at
            // verbose level and never reported through onFailedToParseMessage.
            AppLog.verboseTagged(
                TAG,
                "Duration of the message is zero or less. Ignoring the message."
            )
        }
    }

    private fun parseError(message: String?) {
        val toErrorMessage = deserializeMessage(message, VPErrorMessage::class.java)
        if (toErrorMessage != null && toErrorMessage.isValid()) {
            customChannelListener.onError(toErrorMessage)
        } else {
            customChannelListener.onFailedToParseMessage(message)
        }
    }

    /**
     * Deserialize a JSON string.
     */
    private fun <T> deserializeMessage(message: String?, classOfT: Class<T>): T? {
        val data: T?

        try {
            // Gson returns null for null or empty input without throwing, so callers see null then
            // too; exceptions other than JsonSyntaxException are not caught and reach the caller
            // of parseMessage.
            data = gson.fromJson(message, classOfT)
        } catch (e: JsonSyntaxException) {
            AppLog.errorTagged(TAG,"JsonSyntaxException, Failed to parse incoming Receiver msg:" + e, null)
            return null
        }

        return data
    }

    companion object {
        /**
         * Tag for every AppLog call in this class.
         */
        private const val TAG = "VPReceiverMessageParser"
    }
}
