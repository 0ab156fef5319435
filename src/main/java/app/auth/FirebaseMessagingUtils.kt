/*
 * Registers the device's push token with the notification endpoint, but only when the registration
 * differs from the last one saved. It builds a push-user model from the session user id, a token
 * from tracking preferences, the active notification channels and the profile id. It compares that
 * model with the JSON of the previous model, kept in user preferences. The request runs on the IO
 * dispatcher, and only a successful response saves the new model as JSON.
 */
package app.auth

import android.content.Context
import android.text.TextUtils
import api.VPFirebaseNetworkApi
import app.data.holder.ItemsHolder
import app.notification2.NotificationConfig
import app.notification2.PushUserModel
import app.preferences.Preferences
import app.profile5.UserSession
import app.push2.RegisterNotificationTokenRequest
import com.bratebex.networkV2.api.VPGsonCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logintv.isTablet

object FirebaseMessagingUtils {
    @JvmStatic
    fun registerDeviceForCloudMessage(
        context: Context?,
        authState: Boolean,
        notificationService: ItemsHolder,
    ) {
        val endpoint = NotificationConfig.defaultUrl
        val userSession = UserSession.instance
        val vpUid = userSession?.userId
        // With no context the token is an empty string, which leaves pushUserModel null and skips
        // registration entirely.
        val deviceId = if (context != null) Preferences.getTrackingPreferences(context).getAuthToken() else ""
        // Only channels that report themselves active for this context are sent; a null items map
        // yields an empty array.
        val channelIds: Array<String?> = if (context != null) {
            notificationService.items.orEmpty().values
                .filter { it.isChannelActive(context) }
                .map { it.channelId }
                .toTypedArray()
        } else {
            emptyArray()
        }
        val visitorId = UserSession.instance?.profile?.id

        // The user id and the device token must both be non-empty, otherwise there is nothing to
        // register.
        val pushUserModel = if (!TextUtils.isEmpty(vpUid) && !TextUtils.isEmpty(deviceId)) {
            vpUid?.let { PushUserModel(it, deviceId, channelIds, authState, visitorId) }
        } else {
            null
        }

        val pushProfileJson = if (context != null) Preferences.getUserPreferences(context).getProfileId() else null
        // This preference holds the JSON of the last successfully registered model, written
        // further below; an empty value means nothing was stored yet.
        val pushUserToRegister = if (TextUtils.isEmpty(pushProfileJson)) {
            null
        } else {
            VPGsonCreator.fromJsonString(PushUserModel::class.java, pushProfileJson!!)
        }

        val accessToken = UserSession.instance?.copyUserData()
        val selectedProfileId = pushUserModel?.selectedProfileId

        // Only register again when the stored registration differs from the current one
        if (pushUserModel != null && pushUserModel != pushUserToRegister && accessToken != null && endpoint != null) {
            // The device type code is 2 for tablets and 1 otherwise; with no context it falls back
            // to 1.
            val deviceType = if (context != null && context.isTablet()) 2 else 1
            val registerNotificationTokenRequest = RegisterNotificationTokenRequest(
                pushUserModel.deviceToken, deviceType, authState, pushUserModel.channels.orEmpty().asList()
            )

            // The function returns straight away and the request finishes later on the IO
            // dispatcher.
            CoroutineScope(Dispatchers.IO).launch {
                // A copied session without an access token ends the coroutine without sending a
                // request.
                val token = accessToken.accessToken ?: return@launch
                val response = VPFirebaseNetworkApi.registerFireBaseToken(
                        endpoint, token, registerNotificationTokenRequest, selectedProfileId)
                // A failed request leaves the old JSON in place, so the next call still sees a
                // difference and tries again.
                if (response != null && response.isSuccessful && context != null) {
                    val userPreferences = Preferences.getUserPreferences(context)
                    val json = VPGsonCreator.toJson(pushUserModel)

                    userPreferences.setProfileId(json)
                }
            }
        }
    }
}
