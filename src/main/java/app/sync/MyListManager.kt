/*
 * Toggles a product's starred state through the product's list link. It queues block styles, then
 * launches a request on an IO coroutine without waiting for it. It then flips the local starred
 * flag and adds or deletes a reminder while holding the reminder manager's lock. For mini-player
 * toggles it also sends a UI tracking event. The flag change and the reminder work happen whenever
 * the link exists, even when no guid was found and no request was sent.
 */
package app.sync

import android.net.Uri
import api.VPApi
import app.executor.TrackingFacade
import app.logging2.AppLog
import app.profile5.UserSession
import app.reminder2.ProductReminder
import app.reminder2.ProductReminderManager
import app.tracking.mapper.TrackingDtoMapper
import app.tracking2.TrackingMapper
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.series
import com.bratebex.android.vc2.model.isKids
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import com.bratebex.android.vc2.utility.VPBootCompletedReceiver
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.network.model.ContentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import net.zalnotia.json.JsonSerializers

object MyListManager {
    fun toggleMyList(product: VPProduct, isFromMiniPlayer: Boolean) {
        if (product.isKids) {
            // Kids products queue both styles; all others queue only "starred-list".
            BlockTracker.addBlockStyle("children-starred-list")
        }
        BlockTracker.addBlockStyle("starred-list")

        // Without a link nothing else happens: no request, no flag change, no reminder and no
        // tracking.
        product.myListLink?.let { myListLink ->
            val uriTemplateBuilder = UriTemplate.fromTemplate(myListLink.href)

            var httpMethod = "add"

            val productUserData = product.productUserData
            val isStarred = productUserData.isStarred
            val result: String = uriTemplateBuilder.expand()
            // The action follows the state before the toggle: a starred product sends "remove", an
            // unstarred one "add".
            if (isStarred) {
                httpMethod = "remove"
            }

            // Series and episodes send their series guid; if the series is missing, the guid is
            // null and the request is skipped.
            val guid: String?
            if (product.isTypeSeriesOrEpisode) {
                val series = product.series
                guid = if (series != null) series.seriesGuid else null
            } else {
                guid = product.guid
            }

            // With no session, the token falls back to an empty string.
            guid?.let { programGuid ->
                val token = UserSession.instance?.copyUserData()?.accessToken ?: ""

                // The body is a JSON object with two string fields, action and programGuid.
                val requestBody: String = JsonSerializers.converterSerializer.encodeToString(
                    MapSerializer(String.serializer(), String.serializer()),
                    mapOf(
                        "action" to httpMethod,
                        "programGuid" to programGuid
                    )
                )

                // With no active profile, profileId is still appended, as an empty query
                // parameter.
                var profileId = ""
                if (UserSession.instance?.profile != null) {
                    val profile = UserSession.instance?.profile!!
                    profileId = profile.id
                }
                val resultUri = Uri.parse(result).buildUpon()
                resultUri.appendQueryParameter("profileId", profileId)
                val uri = resultUri.build()

                // A new scope is made on each call and the job is not awaited, so a failed request
                // is not seen here and the flag below still flips.
                CoroutineScope(Dispatchers.IO).launch {
                    VPApi.putMyList(uri, token, requestBody)
                }
            }

            // Everything below reads the flipped value, so true means the product was just added.
            productUserData.isStarred = !isStarred
            if (product.productUserData.isStarred) {
                val reminderManager = ProductReminderManager.getInstance()!!
                // The check, insert and alarm update run while holding the manager's monitor, so
                // other code that locks the same object cannot run between them.
                synchronized(reminderManager) {
                    AppLog.debugTagged("c", "addReminder")
                    val reminder = ProductReminderManager.createStarredReminder(product)
                    // If no reminder can be created or it is not valid, the product stays starred
                    // but no reminder is saved.
                    if (reminder != null && reminder.isValid()) {
                        AppLog.infoTagged("c", "addReminder : the given product is valid for a reminder")
                        AppLog.debugTagged("c", "addProductReminder")
                        val database = reminderManager.reminderStore
                        // This is read before the insert, so the boot receiver is enabled only
                        // when the database goes from empty to non-empty, and only when an alarm
                        // was set for the next reminder.
                        val hadReminders = database.hasReminder()
                        database.saveReminder(reminder)
                        if (reminderManager.updateNextAlarm() && !hadReminders) {
                            AppLog.infoTagged("c", "addProductReminder : Enable boot completed receiver since the database is no longer empty")
                            VPBootCompletedReceiver.setEnabled(reminderManager.context, true)
                        }
                    }
                }
            } else {
                val reminderManager = ProductReminderManager.getInstance()!!
                synchronized(reminderManager) {
                    AppLog.verboseTagged("c", "deleteReminder : " + product.productId + ", " + product.title)
                    // A reminder is built from the product only to say which one to delete; if it
                    // is null, nothing is deleted.
                    val reminder = ProductReminder.fromProduct(product)
                    if (reminder != null) {
                        reminderManager.deleteProductReminder(reminder)
                    }
                }
            }

            // Only toggles from the mini player are tracked.
            if (isFromMiniPlayer) {
                val trackingDto = TrackingMapper.buildContentDtoOrDefault(
                    product,
                    VPTrackingContentDto.Creative(
                        VPTrackingContentDto.Creative.CreativeSize.LARGE,
                        VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                        VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                        VPTrackingContentDto.Creative.CreativeBackground.STATIC_SNAPSHOT,
                        ArrayList()
                    )
                )

                val itemIsAdded = product.productUserData.isStarred
                // After an add, the element is the plus button and the icon is the checkmark;
                // after a remove, the element is the checkmark button and the icon is the plus.
                val elementType = if (itemIsAdded) VPTrackingUiDto.Element.PLUS_BUTTON else VPTrackingUiDto.Element.CHECKMARK_BUTTON
                val elementName = (if (itemIsAdded) VPTrackingUiDto.Element.PLUS_BUTTON else VPTrackingUiDto.Element.CHECKMARK_BUTTON).value
                val icon = if (itemIsAdded) VPTrackingUiDto.Type.CHECKMARK_ICON else VPTrackingUiDto.Type.PLUS_ICON
                val uiDto = VPTrackingUiDto(
                    elementName,
                    VPTrackingUiDto.Location.PRODUCT,
                    icon,
                    asset = VPTrackingUiDto.Asset.CONTENT,
                    interaction = VPTrackingUiDto.Interaction.CLICK,
                    element = elementType
                )
                uiDto.action = if (itemIsAdded) VPTrackingUiDto.Action.ADD_TO_LIST else VPTrackingUiDto.Action.REMOVE_FROM_LIST

                // The payload is a list holding the UI data and a one-element list of content data
                // tagged as an interaction.
                TrackingFacade.trackingEngine.trackEvent(
                    VPTrackingEvent.UI_INTERACTION_CONTENT,
                    listOf(
                        TrackingDtoMapper.toUiData(uiDto),
                        listOf(TrackingDtoMapper.toContentData(trackingDto, ContentData.TrackingEventType.INTERACTION))
                    )
                )
            }
        }
    }
}
