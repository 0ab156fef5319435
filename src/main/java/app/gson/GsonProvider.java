/*
 * Builds a Gson for the network DTOs: a fixed pattern for java.util.Date, custom deserializers for
 * the authorization, evbevia, sport day, notification, profile and push message types, a converter
 * for Joda DateTime, and an int adapter. Each invoke creates and returns a new instance, so a
 * caller that wants one shared Gson has to keep the result.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bratebex.networkV2.api.VPGsonCreator;
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse;
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile;
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportDay;
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem;
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeviaResponse;
import com.bratebex.networkV2.api.dto.usernotification.VPUserNotificationResponse;
import com.bratebex.network_v2.api.dto.user_notification.VPFirebaseMessage;

import kotlin.jvm.functions.Function0;
import org.joda.time.DateTime;

public final class GsonProvider implements Function0<Gson> {
    @Override
    public final Gson invoke() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Milliseconds are part of the pattern through .SSS, and Z takes a numeric offset such as
        // +0100; this format covers java.util.Date fields only.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        gsonBuilder.registerTypeAdapter(VPAuthorizationResponseError.class, new VPAuthorizationResponseError.VPAuthorizationErrorDeserializer());
        gsonBuilder.registerTypeAdapter(VPAuthorizationResponse.class, new VPAuthorizationResponse.VPAuthorizationResponseDeserializer());
        gsonBuilder.registerTypeAdapter(VPPlaybackAuthorizationResponse.class, new VPPlaybackAuthorizationResponse.VPPlaybackAuthorizationDeserializer());
        gsonBuilder.registerTypeAdapter(VPEvbeViaItem.class, new VPEvbeViaItem.Deserializer());
        gsonBuilder.registerTypeAdapter(VPEvbeviaResponse.class, new VPEvbeviaResponse.Deserializer());
        // Registered separately because setDateFormat above affects java.util.Date types, not Joda
        // DateTime.
        gsonBuilder.registerTypeAdapter(DateTime.class, new VPGsonCreator.DateTimeConverter());
        gsonBuilder.registerTypeAdapter(VPSportDay.class, new VPSportDay.VPSportDayDeserializer());
        gsonBuilder.registerTypeAdapter(VPUserNotificationResponse.class, new VPUserNotificationResponse.VPUserNotificationResponseDeserializer());
        gsonBuilder.registerTypeAdapter(VPProfile.class, new VPProfile.Deserializer());
        // Push messages carry their action and report links in a nested JSON string.
        gsonBuilder.registerTypeAdapter(VPFirebaseMessage.class, new VPFirebaseMessage.Deserializer());
        VPGsonCreator.IntAdapter intAdapter = new VPGsonCreator.IntAdapter();
        // Integer.TYPE is the primitive int class, so this adapter is bound to int-typed values
        // rather than to boxed Integer.
        gsonBuilder.registerTypeAdapter(Integer.TYPE, intAdapter);
        return gsonBuilder.create();
    }
}
