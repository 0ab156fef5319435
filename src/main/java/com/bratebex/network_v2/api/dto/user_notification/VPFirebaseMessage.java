/*
 * Turns a notification payload into a message object and decides whether it is complete enough to
 * use. Gson fills id, category, title, body and image from their JSON keys. The nested
 * Deserializer then parses the "links" member, which holds a JSON document as a string, and copies
 * its "action" and "report" entries into the two link fields. The setters can also fill any field.
 * isValidMessage checks the result afterwards, so a deserialized message may still be unusable.
 */
package com.bratebex.network_v2.api.dto.user_notification;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import okhttp3.HttpUrl;

public class VPFirebaseMessage {

    /**
     * The link fields have no SerializedName. They stay null until the Deserializer finds them
     * inside "links" or a setter sets them. isValidMessage rejects a message while either one is
     * null.
     */
    @Nullable
    private String mReportLink;
    @Nullable
    private String mActionLink;

    @SerializedName("id")
    private String mId;
    @SerializedName("category")
    private String mType;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("body")
    private String mMessage;
    @SerializedName("image")
    private String mImageUrl;

    @Nullable
    public String getActionLink() {
        return mActionLink;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    @Nullable
    public String getReportLink() {
        return mReportLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    /**
     * Type, title, message and id must all be non-empty, and both links must be present and parse
     * as http(s) URLs. The image URL is not checked.
     */
    public boolean isValidMessage() {
        boolean result = true;
        if (TextUtils.isEmpty(mType) ||
                (mActionLink == null || HttpUrl.parse(mActionLink) == null) ||
                (mReportLink == null || HttpUrl.parse(mReportLink) == null) ||
                TextUtils.isEmpty(mTitle) ||
                TextUtils.isEmpty(mMessage) ||
                TextUtils.isEmpty(mId)) {

            result = false;
        }
        return result;
    }

    public void setActionLink(String actionLink) {
        mActionLink = actionLink;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setReportLink(String reportLink) {
        mReportLink = reportLink;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Takes effect only when registered as the type adapter for VPFirebaseMessage on a
     * GsonBuilder.
     */
    public static final class Deserializer implements JsonDeserializer<VPFirebaseMessage> {

        private static final String KEY_LINKS_OBJECT = "links";
        private static final String KEY_ACTION_LINK = "action";
        private static final String KEY_REPORT_LINK = "report";

        @Override
        public VPFirebaseMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // A plain Gson instance does not have this deserializer registered, so this call maps
            // only the simple fields and does not recurse.
            VPFirebaseMessage message = new Gson().fromJson(json, VPFirebaseMessage.class);
            // Throws IllegalStateException if the payload is not a JSON object.
            final JsonObject jsonObject = json.getAsJsonObject();

            if (jsonObject.has(KEY_LINKS_OBJECT)) {
                // The links object arrives as a JSON-encoded string
                String links = jsonObject.get(KEY_LINKS_OBJECT).getAsString();
                // If "links" is a nested object rather than a string, getAsString above throws
                // UnsupportedOperationException.
                StringReader reader = new StringReader(links);
                JsonElement linksElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    linksElement = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(linksElement);
                    // Rejects trailing content after the first value. For example, the string
                    // {"action":"a"} x fails here instead of silently dropping the x.
                    if (!linksElement.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }

                // A links string such as "null" or "[]" does not decode to an object, so this
                // throws IllegalStateException.
                JsonObject jsonLinksObject = linksElement.getAsJsonObject();

                // A JSON null value here makes getAsString throw. A number value is stored as its
                // text.
                if (jsonLinksObject.has(KEY_ACTION_LINK)) {
                    message.setActionLink(jsonLinksObject.get(KEY_ACTION_LINK).getAsString());
                }

                if (jsonLinksObject.has(KEY_REPORT_LINK)) {
                    message.setReportLink(jsonLinksObject.get(KEY_REPORT_LINK).getAsString());
                }
            }
            // Returned even when links are missing, so callers must still check isValidMessage.
            return message;
        }
    }
}
