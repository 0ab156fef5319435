/*
 * Turns a JSON array of notices into payment messages and appends them to the caller's list.
 * addNoticeMessages routes credit-card ids to parseCreditCardMessage and "reconnect" to
 * parseReconnectMessage. Both parsers read the link from _links.action.href, derive the message id
 * from the notice id plus that link, and fill the text from string resources. Those resources come
 * from the application instance, which must already exist when parsing runs.
 */
package app.cast.message

import app.country.CountryProvider
import hashing.HexEncoder
import app.logging2.AppLog
import app.resources2.StringResources
import app.store.ConsumptionMode
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Deprecated("")
object UserMessageParser {
    const val DEFAULT_TYPE = 0

    @JvmStatic
    fun parseCreditCardMessage(creditCardObj: JSONObject): PaymentMessage? {
        val messageType = creditCardObj.getString("id")
        val linkUri = creditCardObj.getJSONObject("_links")
            .getJSONObject("action")
            .getString("href")
        // The hex encoding of type plus link is used when the encoder returns a value, otherwise
        // the raw concatenation, so the same type and link always give the same id.
        val messageId =
            HexEncoder.encode(
                messageType + linkUri,
                HexEncoder.Option.USE_TOSTRING
            ) ?: (messageType + linkUri)

        // Handle Credit Card Expired Message
        if (messageType == "ccExpired") {
            val resources = BratebexApplication.instance!!.resources
            return ExpiredCardMessage(messageId, linkUri).apply {
                setTextWithLink(
                    message = resources.getString(StringResources.credit_card_expired),
                    linkText = resources.getString(StringResources.credit_card_link_text)
                )
            }
        }

        // Handle Credit Card Expiring Message
        if (messageType == "ccExpiring") {
            val resources = BratebexApplication.instance!!.resources
            return ExpiringCardMessage(messageId, linkUri).apply {
                setTextWithLink(
                    message = resources.getString(StringResources.credit_card_expiring),
                    linkText = resources.getString(StringResources.credit_card_link_text)
                )
            }
        }

        // Ids other than ccExpired and ccExpiring produce null rather than an exception.
        return null
    }

    @JvmStatic
    fun addNoticeMessages(userMessages: ArrayList<Message>, noticeObj: JSONArray) {
        for (i in 0 until noticeObj.length()) {
            // Each entry is parsed in its own try, so a malformed entry, such as one missing
            // _links or href, is logged and skipped while later entries are still parsed.
            try {
                val noticeMessage = noticeObj.getJSONObject(i)
                // Unknown ids are logged and dropped, and only non-null results are added, in
                // array order.
                val message: PaymentMessage? = when (val id = noticeMessage.getString("id")) {
                    "ccExpired", "ccExpiring" -> parseCreditCardMessage(noticeMessage)
                    "reconnect" -> parseReconnectMessage(noticeMessage)
                    else -> {
                        AppLog.verboseTagged("f", "Do not recognize this id: " + id)
                        null
                    }
                }
                if (message != null) {
                    userMessages.add(message)
                }
            } catch (e: JSONException) {
                AppLog.logException(e)
            }
        }
    }

    @JvmStatic
    fun parseReconnectMessage(reconnectObj: JSONObject): ReconnectMessage? {
        val messageType = reconnectObj.getString("id")
        var linkUri = reconnectObj.getJSONObject("_links")
            .getJSONObject("action")
            .getString("href")
        // Unlike the card messages, the href is treated as a path and prefixed with the web base
        // URL for the current country, so the id below is computed from the full URL.
        linkUri = LocalizationCountryManager.getWebBaseUrl(CountryProvider.instance.getCurrentCountryCode()) + linkUri
        val messageId =
            HexEncoder.encode(messageType + linkUri, HexEncoder.Option.USE_TOSTRING)
                ?: (messageType + linkUri)
        val resources = BratebexApplication.instance!!.resources
        return ReconnectMessage(messageId, linkUri).apply {
            setTextWithLink(
                message = resources.getString(StringResources.reconnect_message),
                linkText = if (ConsumptionMode.consumptionMode == true) {
                    resources.getString(StringResources.play_response_upgrade_package_message)
                } else {
                    resources.getString(StringResources.reconnect_link_text)
                }
            )
        }
    }
}
