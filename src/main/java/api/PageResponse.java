/*
 * Wraps one OkHttp page response, and all the work happens in the constructor. On a 2xx reply it
 * reads the body once and binds it two ways: Gson turns it into PageMetadata, and it becomes a
 * JSONObject that the PageModel parses. The first active section and any advertised links are then
 * copied into the page and into static stores shared across the app. On any other reply the body
 * is parsed as a PageResponseError. success() and the getters only read the stored results
 * afterwards.
 */
package api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gson.ApiResponse;
import app.logging2.AppLog;
import app.notification2.NotificationConfig;
import app.page.PageMetadata;
import app.page.PageResponseError;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.bratebex.network.features.login.VPLink;
import com.bratebex.network.features.onboarding.data.OnboardingLinkStore;
import com.bratebex.networkV2.api.VPGsonCreator;
import com.bratebex.networkV2.api.dto.page.base.VPSection;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.Page;
import app.content.PageModel;

public final class PageResponse<T extends Page> implements ApiResponse {


    /**
     * Holds the parsed body of a 2xx reply. It stays null when there is no response or body, when
     * the reply was not 2xx, or when parsing threw before or while building it.
     */
    public final JSONObject jsonData;
    /**
     * Set only for a non-2xx reply whose body Gson could decode; null in every other case.
     */
    public final PageResponseError apiError;
    /**
     * -1 when no Response was given; otherwise the Response's own code, even if its body was
     * missing or failed to parse.
     */
    public final int httpStatusCode;
    /**
     * The only non-final field. It is assigned only on the 2xx path and can be set even when the
     * later JSON steps then fail.
     */
    public PageMetadata pageData;
    public final PageModel<T> model;

    public PageResponse(@NonNull PageModel<T> model, @Nullable Response response) {
        ResponseBody httpResponseBody;
        PageResponseError pageResponseError = null;

        this.model = model;

        JSONObject jsonData = null;

        // The assignment inside the condition reads body() once. With no response or no body the
        // whole try block is skipped and every parsed field stays null.
        if (response != null && (httpResponseBody = response.body()) != null) {
            try {
                if (response.isSuccessful()) {
                    // string() consumes the body, so it is read once into bodyString and both
                    // parsers reuse that string.
                    String bodyString = httpResponseBody.string();
                    // Gson runs before the JSONObject is built. If it throws here, jsonData stays
                    // null and the model is never parsed.
                    pageData = (PageMetadata) VPGsonCreator.fromJsonString(PageMetadata.class, bodyString);
                    jsonData = new JSONObject(bodyString);
                    model.parseContent(jsonData);
                    VPSection activeSection = null;
                    // Only the first active section is applied, because of the break. For example,
                    // sections [inactive, A active, B active] give A.
                    for (VPSection section : pageData.getMetadataSections()) {
                        if (section.isActive()) {
                            activeSection = section;
                            break;
                        }
                    }
                    if (activeSection != null) {
                        model.getPage().setActiveSection(activeSection);
                    }
                    // These links go into static stores, so they affect later callers and not just
                    // this page. The journeys link is written here and again further down, where a
                    // null href is skipped.
                    if (pageData.hasUserJourneyGetJourneys()) {
                        OnboardingLinkStore.setUserJourneyGetLink(pageData.getUserJourneyGetJourneys().getHref());
                    }
                    if (pageData.hasUserJourneyResetJourney()) {
                        VPLink journey = pageData.getUserJourneyResetJourney();
                        if (journey != null) {
                            OnboardingLinkStore.setResetJourneyLink(journey.getHref());
                        }
                    }
                    if (pageData.hasNotifier()) {
                        model.getPage().setNotifierLink(pageData.getNotifierLink());
                    }
                    if (pageData.hasUserNotifications()) {
                        model.getPage().setUserNotificationLink(pageData.getUserNotificationsLink());
                    }
                    if (pageData.hasInboxNotification()) {
                        model.getPage().setInboxNotificationLink(pageData.getInboxNotificationLink());
                    }
                    if (pageData.hasPushNotificationsRegistration()) {
                        // defaultUrl is a static field, overwritten by each page that advertises a
                        // registration link.
                        NotificationConfig.defaultUrl = pageData.getPushNotificationsRegistrationLink().getHref();
                    }
                    if (pageData.hasUserJourneyGetJourneys()) {
                        String journeysHref = pageData.getUserJourneyGetJourneys().getHref();
                        if (journeysHref != null) {
                            OnboardingLinkStore.setUserJourneyGetLink(journeysHref);
                        }
                    }
                } else {
                    // For a non-2xx reply the body is decoded as a PageResponseError instead, and
                    // jsonData stays null.
                    String errorString = httpResponseBody.string();
                    pageResponseError = (PageResponseError) VPGsonCreator.fromJsonString(PageResponseError.class, errorString);
                }
            } catch (IOException e) {
                AppLog.logException(e);
                AppLog.errorForTag("t", "IOException: " + e.getMessage());
            } catch (JSONException e) {
                AppLog.logException(e);
                // Resets jsonData so that a JSONObject whose model parse failed is not kept.
                jsonData = null;
            } catch (JsonIOException e) {
                AppLog.logException(e);
                AppLog.errorForTag("t", "JsonIOException: " + e.getMessage());
            } catch (JsonSyntaxException e) {
                AppLog.logException(e);
                AppLog.errorForTag("t", "JsonSyntaxException: " + e.getMessage());
            }
        }
        this.jsonData = jsonData;
        this.apiError = pageResponseError;
        this.httpStatusCode = response == null ? -1 : response.code();
    }

    @Override
    public final boolean success() {
        // Starts as true, so any code not listed counts as success, including 4xx codes other than
        // 400. For example, 404 gives true, a missing response (-1) gives false, and 503 gives
        // false.
        boolean successful = true;
        switch (this.httpStatusCode) {
            case -1:
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
            case HttpURLConnection.HTTP_BAD_GATEWAY:
            case HttpURLConnection.HTTP_UNAVAILABLE:
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
            case HttpURLConnection.HTTP_VERSION:
            case 509:
                successful = false;
                break;
            default:
                break;
        }

        AppLog.debugForTag("t", "Inspected code " + httpStatusCode + " with result " + successful);
        return successful;
    }

    @Override
    public final Object getData() {
        return this.jsonData;
    }

    @Override
    public final int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    @Override
    public final Object getApiError() {
        return this.apiError;
    }

    @NonNull
    public final String toString() {
        return "VPPageResponse{mStatusCode=" + this.httpStatusCode + ", mResult='" + this.jsonData + "', mError='" + this.apiError + "'}";
    }
}
