/*
 * Carries out the call-to-action attached to a user notification and tells the caller whether the
 * action type was recognised. handleAction first reports the click unless it runs inside a dialog,
 * then dispatches on the action's type string. Depending on the type it opens the profile screen,
 * opens a link in a custom tab, sends a newsletter opt-in request, forwards to the notification
 * dialog, or launches a share chooser. Action values are treated as URI templates and expanded
 * with the user id, encrypted id data or a device key. A null or unknown type returns false, which
 * NotificationClickListener uses to fall back to opening a product.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.userprofile.view.VPUserProfileActivity
import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.login.EncryptedUserData
import api.VPApi
import app.injection.CustomTabsHandler
import app.network2.RequestFailureLogger
import app.notification2.NotificationReporter
import app.profile5.UserSession
import app.url.ExoIdFormatter
import app.auth.AuthRegulationHandler
import app.country.CountryProvider

@StabilityInferred(parameters = 1)
object CallToActionHandler {

    /**
     * Returns true for every recognised type, even when the action itself does nothing, such as an
     * empty newsletter link or a template that expands to null.
     */
    fun handleAction(
        context: Context,
        userNotificationItem: UserNotificationItem,
        ctaActionItem: CallToActionItem,
        encryptedUserData: EncryptedUserData?,
        isInDialog: Boolean,
    ): Boolean {

        val type = ctaActionItem.type
        var isOpen = false
        // Reporting is skipped when isInDialog is true; NotificationClickListener always passes
        // true, so clicks from the list are not reported here.
        if (!isInDialog) {
            NotificationReporter.report(userNotificationItem.templatedReportingUrl, ctaActionItem.id)
        }
        if (type != null) {
            when (type) {
                "settingsProfiles" -> {
                    // Opens the profile screen with the add-profile action and both extras set to
                    // false.
                    val intent = Intent(context, VPUserProfileActivity::class.java)
                    intent.action = "action_add_profile"
                    intent.putExtra("extra_max_adult_limit_reached", false)
                    intent.putExtra("extra_finish_after_action", false)
                    context.startActivity(intent)
                    isOpen = true
                }

                "moreinfo" -> {
                    // The value must be present for this type; !! throws NullPointerException when
                    // it is null.
                    val href = ctaActionItem.value!!
                    CustomTabsHandler.openCustomTab(context, href)
                    isOpen = true
                }

                "optinNewsletter" -> {
                    // Counted as handled before the link check, so an empty newsletter link still
                    // returns true without sending any request.
                    isOpen = true
                    if (!TextUtils.isEmpty(AuthRegulationHandler.newsletterLink)) {
                        val region = CountryProvider.instance.currentCountryCode
                        // The deviceKey template variable is filled with the device id prefixed
                        // for the current country code.
                        val formattedDeviceKey = ExoIdFormatter.sInstance.prefixExoId(region)
                        var templateUrl = AuthRegulationHandler.newsletterLink
                        templateUrl =
                            UriTemplate.fromTemplate(templateUrl).set("deviceKey", formattedDeviceKey)
                                .expand()
                        // The request is fire-and-forget: its result is not awaited, and failures
                        // go to a RequestFailureLogger built for this URL.
                        VPApi.fetchUrlAsync(templateUrl!!, RequestFailureLogger(templateUrl))
                    }
                }

                "otherPage" -> {
                    isOpen = true
                    val target = ctaActionItem.value
                    var userId: String? = null
                    val session = UserSession.instance
                    if (session != null) {
                        userId = session.userId
                    }
                    // Without a session, cid maps to null; the template is expanded with this map
                    // either way.
                    val params = mapOf("cid" to userId)
                    val expanded = UriTemplate.fromTemplate(target).set(params).expand()
                    if (expanded != null) {
                        CustomTabsHandler.openCustomTab(context, expanded)
                    }
                }

                "share" -> if (isInDialog) {
                    isOpen = true
                    val intent = Intent(context, VPUserNotificationDialogActivity::class.java)
                    intent.putExtra("args.user.notification.item", userNotificationItem)
                    context.startActivity(intent)
                } else {
                    isOpen = true
                    var body = ctaActionItem.body
                    val href = ctaActionItem.value!!
                    val params: Map<String, String?>
                    // Encrypted user data, when given, supplies both cid and iv; otherwise only
                    // cid is set, from the session user id, which may be null.
                    if (encryptedUserData != null) {
                        params =
                            mapOf(
                                "cid" to encryptedUserData.encryptedUserId,
                                "iv" to encryptedUserData.iv
                            )
                    } else {
                        var userId: String? = null
                        val session = UserSession.instance
                        if (session != null) {
                            userId = session.userId
                        }
                        params = mapOf("cid" to userId)
                    }
                    val url = UriTemplate.fromTemplate(href).set(params).expand()
                    // The share text is the body, a blank line and the expanded URL; for example,
                    // body "Join us" and URL u give "Join us\n\nu".
                    body = body + "\n\n" + url
                    // The title is required and becomes the chooser's heading; a missing subject
                    // is sent as an empty string.
                    val button = ctaActionItem.title!!
                    val subject = ctaActionItem.subject ?: ""
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, body)
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    intent.type = "text/plain"
                    val chooser = Intent.createChooser(intent, button)
                    context.startActivity(chooser)
                }
            }
        }

        return isOpen
    }

}
