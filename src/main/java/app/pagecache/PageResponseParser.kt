/*
 * Turns a PageResponse into a PageHolder and, on the way, updates several process-wide stores.
 * Missing JSON data, a non-success status, missing page data and login links each set an error
 * type and stop further updates. Otherwise links go to LinkStore, preferences, SessionState and
 * the device-management and household stores, and notice messages are attached to the page.
 * Sections are handed to SectionManager when it holds none yet. A successful page with a positive
 * cache duration and data is then written to PageCache, which PageLoader reads on later loads.
 */
package app.pagecache

import api.PageResponse
import app.cast.message.Message
import app.cast.message.UserMessageParser
import app.content.Page
import app.logging2.AppLog
import app.pageloader2.ErrorType
import app.preferences.Preferences
import app.profile5.UserSession
import app.session2.SessionState
import app.store.ConsumptionMode
import app.sync.LinkStore
import app.ui2.expandLanguage
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.household.HouseholdLinkStore
import com.bratebex.network.features.managedevices.DeviceManagementLinkStore
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem
import org.json.JSONException

/**
 * Builds a PageHolder and also updates the shared link, session and section state. holder.errorType
 * holds the error type, and null means success.
 */
object PageResponseParser {
    private val tag = PageResponseParser::class.java.simpleName

    /**
     * sectionManager is only checked for null; sections are read and set through the
     * SectionManager object itself.
     */
    fun <T: Page> parseResponse(url: String, response: PageResponse<T>,
                                sectionManager: SectionManager?) : PageHolder<T> {
        val holder = PageHolder<T>()
        val apiError = response.apiError
        val data = response.jsonData
        val model = response.model
        // Without JSON data, the apiError is kept on the holder as request. For example, code 5100
        // gives REDIRECT_NEEDED, while code 401 or no apiError at all gives UNKNOWN_ERROR.
        if (data == null) {
            holder.request = apiError
            if (apiError != null) {
                holder.errorType = if ((apiError.code == 5100)) {
                    // Page couldn't be loaded due to a redirect
                    ErrorType.REDIRECT_NEEDED
                } else {
                    ErrorType.UNKNOWN_ERROR
                }
            } else {
                holder.errorType = ErrorType.UNKNOWN_ERROR
            }
        } else  {
            // A non-success status sets the error here, so the errorType check below skips all
            // link and state updates.
            if (!response.success()) {
                AppLog.infoTagged(tag, "Response was not successful - code: " + response.httpStatusCode)
                holder.errorType = ErrorType.UNKNOWN_ERROR
            }
            if (null == holder.errorType) {
                val pageData = response.pageData
                // pageData is stored as the subscription before its null check, so a null pageData
                // leaves PageResultTask with no consumption mode to apply.
                holder.subscription = pageData
                if (pageData == null) {
                    holder.errorType = ErrorType.UNKNOWN_ERROR
                } else {
                    // Login links take priority: the result is RELOGIN_NEEDED and none of the
                    // stores below change, while the apiError details are only logged.
                    if (pageData.hasLogin()) {
                        if (apiError != null) {
                            val errorCode = apiError.code
                            val login = pageData.persistentLogin
                            AppLog.verbose("$tag: " + "Relogin needed: error code = " + errorCode +
                                    ", persistent login = " + login?.hasHref() +
                                    ", request: = " + url, null)
                        }
                        AppLog.infoTagged(tag, "Login links found")
                        holder.errorType = ErrorType.RELOGIN_NEEDED
                    } else {
                        AppLog.infoTagged(tag, "Updating links: $pageData")
                        val linkStore = LinkStore.instance

                        // Search and encryption links are replaced only when present, so earlier
                        // values survive a page without them.
                        if (pageData.hasSearch()) {
                            val link = pageData.searchLink
                            if (link != null) {
                                linkStore.searchLink = link
                            }
                        }
                        if (pageData.hasEncryptionUserId()) {
                            val encryptionLink = pageData.encryptionUserId
                            if (encryptionLink != null) {
                                linkStore.userIdEncryptionLink = encryptionLink
                                // The encryption href is also saved in the general preferences, so
                                // it outlasts the in-memory LinkStore.
                                Preferences.getGeneralPreferences(BratebexApplication.instance!!).userIdEncryptionLink = encryptionLink.href
                            }
                        }

                        AppLog.debugTagged("f", "parsing messages")
                        val messages = ArrayList<Message>()
                        // A JSON error while reading _links is logged and does not fail the page;
                        // any messages already added to the list are kept.
                        try {
                            if (data.has("_links")) {
                                val links = data.getJSONObject("_links")
                                if (links.has("bratebex:notices")) {
                                    UserMessageParser.addNoticeMessages(messages, links.getJSONArray("bratebex:notices"))
                                }
                            }
                        } catch (e: JSONException) {
                            AppLog.logException(e)
                        }

                        // Add the messages (parsed from api data) to the current page
                        for (message in messages) {
                            // Map the message type to a notifier item type
                            val messageType = when (message.type) {
                                Message.MessageType.GENERAL -> VPEvbeViaItem.VPEvbeViaItemType.GENERAL
                                Message.MessageType.PAYMENT_MESSAGE -> VPEvbeViaItem.VPEvbeViaItemType.PAYMENT
                                Message.MessageType.VIA_NOTIFIER -> VPEvbeViaItem.VPEvbeViaItemType.VIA_NOTIFIER
                                else -> VPEvbeViaItem.VPEvbeViaItemType.GENERAL
                            }
                            // In consumption mode the message uri is left out, so the item has no
                            // link; items are added only when the model has a page.
                            val virtualProductMessage: VPEvbeViaItem =
                                if (ConsumptionMode.consumptionMode == true) {
                                    VPEvbeViaItem(message.id, message.message, null, messageType)
                                } else {
                                    VPEvbeViaItem(
                                        message.id,
                                        message.message,
                                        message.uri,
                                        messageType
                                    )
                                }
                            model.page?.addUserMessage(virtualProductMessage)
                        }

                        if (pageData.hasProfile()) {
                            // Each link href goes into a SessionState field, and a missing link
                            // becomes an empty string; only the first two pass through
                            // expandLanguage. cookieValue and pendingToken keep their old values
                            // when their link flags are false.
                            SessionState.sessionToken = pageData.profileLink?.href?.let { expandLanguage(it) } ?: ""
                            SessionState.refreshToken = pageData.profilesLink?.href?.let { expandLanguage(it) } ?: ""
                            SessionState.deviceId = pageData.avatarsLink?.href ?: ""
                            SessionState.userName = pageData.rewardsLink?.href ?: ""
                            if (pageData.hasUserSettings()) {
                                SessionState.cookieValue = pageData.userSettingsLink?.href ?: ""
                            }
                            if (pageData.hasLocalizationCountry()) {
                                SessionState.pendingToken = pageData.localizationCountry?.href ?: ""
                            }
                        } else if (pageData.getMetadataSections().isNotEmpty()) {
                            // A page with metadata sections but no profile clears the session; a
                            // page with neither leaves it unchanged.
                            SessionState.clearSession()
                        }

                        // Device-management and logout-all links change only when their flags are
                        // set.
                        if (pageData.hasDeviceManagement()) {
                            DeviceManagementLinkStore.updateDeviceManagementLink(
                                pageData.deviceManagementActiveDevices?.href
                            )
                        }
                        if (pageData.hasLogoutAll()) {
                            DeviceManagementLinkStore.updateLogoutAllLink(
                                pageData.logoutAll?.href
                            )
                        }
                        // The temporary-code sheet sends its e-mail and its code to these links.
                        pageData.links?.accountSharingSendHouseholdDeviceVerificationCode?.let {
                            HouseholdLinkStore.updateTemporaryCodeEmailVerificationLink(it.href)
                        }
                        pageData.links?.accountSharingVerifyHouseholdDeviceByCode?.let {
                            HouseholdLinkStore.updateDeviceCodeVerificationLink(it.href)
                        }
                        // The household href is written straight into the observable value, so
                        // observers are told whenever a page carries it.
                        pageData.links?.accountSharingGetHousehold?.href?.let { HouseholdLinkStore.householdLink.value = it }
                        // The logout-device link is also updated when only hasLogoutAll is true,
                        // in which case its href may be null.
                        if (pageData.hasLogoutAll() || pageData.logoutDevice != null) {
                            DeviceManagementLinkStore.updateLogoutDeviceLink(
                                pageData.logoutDevice?.href
                            )
                        }

                        // Sections are set only once: if SectionManager already holds sections, or
                        // no sectionManager was passed, the current list stays. Navigation
                        // sections take precedence over metadata sections.
                        if (sectionManager != null && !SectionManager.hasSections()) {
                            AppLog.infoTagged(tag, "Parsing sections")
                            val sections = pageData.getMetadataSections()
                            val rowSections = pageData.getNavigationSections()
                            // For a child profile in a valid session, the root section is removed
                            // from the metadata list only; the navigation list is not filtered.
                            if (SessionState.isSessionValid() && UserSession.instance?.profile != null) {
                                UserSession.instance?.profile?.let { userProfile ->
                                    if (userProfile.isChild()) {
                                        sections.removeAll(RootSectionFilter())
                                    }
                                }
                            }

                            if (rowSections.isEmpty()) {
                                // No row sections found, use full list of sections
                                SectionManager.setSections(sections)
                            } else {
                                // Found row sections, list nav bar sections
                                SectionManager.setSections(rowSections)
                            }
                        }
                    }
                }
            }
        }

        // Only a successful result is logged as parsed and may be cached; holder.page takes the
        // model's page even when that is null.
        if (holder.errorType == null) {
            AppLog.debugTagged(tag, "Successfully parsed page: " + model.link!!.href)
            if (model.page != null) {
                val pageData = model.page
                if (pageData != null && !pageData.hasData()) {
                    AppLog.verboseTagged(tag, "Page contains no data")
                }
            } else {
                AppLog.verboseTagged(tag, "Page contains no data")
            }
            holder.page = model.page
            // For example, a cacheDuration of 60000 at now T gives cacheValidTo T+60000, which
            // PageLoader treats as valid until then. A cacheDuration of zero or less, or a page
            // without data, is never cached.
            if (model.cacheDuration > 0 && model.page != null) {
                val page: Page? = model.page
                page!!.cacheValidTo = System.currentTimeMillis() + model.cacheDuration
                val key = PageCache.buildKey(page, model.link!!)
                if (page.hasData()) {
                    PageCache.entries.put(key, page)
                } else {
                    AppLog.verboseTagged("d", "save cache called but the page has no data!")
                }
            }
        }
        return holder
    }
}
