/*
 * Builds one TV guide channel from a JSON object and owns the programs listed under it. The
 * constructor reads position first, then content, system, links and embedded products in that
 * order, and each step writes its own fields through private setters. The products step turns
 * every entry into a VPProgram and binds it back to this channel. Binding reads the channel's
 * fallback image, so content must be parsed before programs. Equality and hashing cover the parsed
 * fields but not the program list, and type is left for callers to set.
 */
package com.bratebex.android.vc2.model.grid.tv.channel;

import app.image.ImageUrlBuilder;

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.android.vc2.utility.BratebexApplication;
import com.bratebex.networkV2.api.VPGsonCreator;

import app.resources.DimenIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VPChannel {
    private static final String _KEY_CHANNEL = "bratebex:channel";
    private static final String _KEY_CHANNEL_GUID = "channelGuid";
    private static final String _KEY_CHANNEL_NUMBER = "channelNumber";
    private static final String _KEY_CONTENT = "content";
    private static final String _KEY_EMBEDDED = "_embedded";
    private static final String _KEY_FALLBACK = "fallback";
    private static final String _KEY_FLAGS = "flags";
    private static final String _KEY_HREF = "href";
    private static final String _KEY_IMAGES = "images";
    private static final String _KEY_LINKS = "_links";
    private static final String _KEY_LOGO = "logo";
    private static final String _KEY_NON_PLAYABLE_CONTENT = "nonPlayableContent";
    private static final String _KEY_POSITION = "position";
    private static final String _KEY_PREVIOUS = "previous";
    private static final String _KEY_PRODUCTS = "bratebex:products";
    private static final String _KEY_SELF = "self";
    private static final String _KEY_STATION_ID = "stationId";
    private static final String _KEY_SYSTEM = "system";
    private static final String _KEY_TEMPLATE = "template";
    private static final String _KEY_TITLE = "title";
    private static final String _KEY_UPDATE = "update";
    private int mChannelNumber;
    private String mFallbackImageUrl;
    private ArrayList<String> mFlags;
    private String mGuid;
    /**
     * Raw logo template from JSON. setImageLogoUrl writes it together with mParsedImageLogoUrl,
     * the URL built from it.
     */
    private String mImageLogoUrl;
    private String mNonplayableContentImageUrl;
    private String mParsedImageLogoUrl;
    private int mPosition;
    private String mPreviousLinkUrl;
    /**
     * Filled during construction. Each single call on the list takes a lock, but callers iterating
     * it through getPrograms must synchronize on the list themselves.
     */
    private List<VPProgram> mPrograms = Collections.synchronizedList(new ArrayList<>());
    private String mSelfLinkUrl;
    private String mStationId;
    private String mTitle;
    /**
     * Not read from JSON, so it stays null unless setType is called.
     */
    private String mType;
    private String mUpdateLinkUrl;

    /**
     * Accepts both a bare channel object and one wrapped under "bratebex:channel". Position is
     * always read from the outer object, before unwrapping. content, system, _links and _embedded
     * are required: a missing one throws JSONException.
     */
    public VPChannel(JSONObject jsonOBJ) throws JSONException {
        // optInt yields 0 when position is absent, so an unpositioned channel sits at 0.
        setPosition(jsonOBJ.optInt("position"));
        if (jsonOBJ.has("bratebex:channel")) {
            jsonOBJ = jsonOBJ.getJSONObject("bratebex:channel");
        }
        // Content must come before programs: addPrograms binds each program to this channel, and
        // VPProgram.initialize reads the fallback image URL that parseContent sets.
        parseContent(jsonOBJ.getJSONObject("content"));
        parseSystem(jsonOBJ.getJSONObject("system"));
        parseLinks(jsonOBJ.getJSONObject("_links"));
        parsePrograms(jsonOBJ.getJSONObject("_embedded"));
    }

    /**
     * Each product is mapped with Gson and then bound to this channel before it is added.
     * "bratebex:products" is required. An empty array leaves the channel with no programs.
     */
    private void addPrograms(JSONObject embeddedObject) throws JSONException {
        JSONArray jsonArray = embeddedObject.getJSONArray(_KEY_PRODUCTS);
        for (int i = 0; i < jsonArray.length(); i++) {
            // Gson fills only the program's annotated fields. Its channel link is set by the
            // initialize call below, before it is added to the list. A non-object element makes
            // getJSONObject throw.
            VPProgram program = (VPProgram) VPGsonCreator.fromJsonString(VPProgram.class, jsonArray.getJSONObject(i).toString());
            program.initialize(this);
            this.mPrograms.add(program);
        }
    }

    /**
     * Throws JSONException when href is missing, so a link object without one fails the whole
     * channel.
     */
    private String getKeyHref(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("href");
    }

    /**
     * Stores the href of the optional previous link. When that link is absent the field stays
     * null, unlike self and update, which are required.
     */
    private void getPreviousLinkUrl(JSONObject linksOBJ) throws JSONException {
        if (linksOBJ.has("previous")) {
            this.mPreviousLinkUrl = getKeyHref(linksOBJ.getJSONObject("previous"));
        }
    }

    /**
     * title is required and throws JSONException when absent; the other content fields are
     * optional.
     */
    private void parseContent(JSONObject contentOBJ) throws JSONException {
        setTitle(contentOBJ.getString("title"));
        // A missing channel number becomes 0.
        setChannelNumber(contentOBJ.optInt(_KEY_CHANNEL_NUMBER));
        // Each image entry is optional. A present entry without a template yields an empty string
        // through optString rather than null.
        JSONObject images = contentOBJ.optJSONObject(_KEY_IMAGES);
        if (images != null) {
            JSONObject logo = images.optJSONObject(_KEY_LOGO);
            if (logo != null) {
                // Goes through setImageLogoUrl so the parsed logo URL is derived at the same time.
                setImageLogoUrl(logo.optString("template"));
            }
            JSONObject nonPlayableContent = images.optJSONObject(_KEY_NON_PLAYABLE_CONTENT);
            if (nonPlayableContent != null) {
                setNonplayableContentImageUrl(nonPlayableContent.optString("template"));
            }
            JSONObject fallback = images.optJSONObject(_KEY_FALLBACK);
            if (fallback != null) {
                setFallbackImageUrl(fallback.optString("template"));
            }
        }
    }

    private void parseLinks(JSONObject linksOBJ) throws JSONException {
        // Both self and update must exist, or getJSONObject throws before either field is written.
        JSONObject selfLink = linksOBJ.getJSONObject("self");
        JSONObject updateLink = linksOBJ.getJSONObject(_KEY_UPDATE);
        this.mSelfLinkUrl = getKeyHref(selfLink);
        this.mUpdateLinkUrl = getKeyHref(updateLink);
        getPreviousLinkUrl(linksOBJ);
    }

    private void parsePrograms(JSONObject embeddedObject) throws JSONException {
        addPrograms(embeddedObject);
    }

    private void parseSystem(JSONObject systemOBJ) throws JSONException {
        // flags is required. Each element is read with getString, so the list keeps the array
        // order and any duplicates.
        JSONArray flagsArray = systemOBJ.getJSONArray("flags");
        ArrayList<String> flags = new ArrayList<>();
        for (int i = 0; i < flagsArray.length(); i++) {
            flags.add(flagsArray.getString(i));
        }
        setFlags(flags);
        // optString turns a missing stationId or channelGuid into an empty string, so after
        // parsing these fields are not null, though the setters may later store null.
        setStationId(systemOBJ.optString("stationId"));
        this.mGuid = systemOBJ.optString(_KEY_CHANNEL_GUID);
    }

    private void setChannelNumber(int channelNumber) {
        this.mChannelNumber = channelNumber;
    }

    private void setFallbackImageUrl(String fallbackImageUrl) {
        this.mFallbackImageUrl = fallbackImageUrl;
    }

    /**
     * Also derives the display URL from the template. It passes -1.0f and the channel list icon
     * height in pixels. This needs BratebexApplication.instance to exist while parsing.
     */
    private void setImageLogoUrl(String imageLogoUrl) {
        this.mImageLogoUrl = imageLogoUrl;
        this.mParsedImageLogoUrl = ImageUrlBuilder.buildUrlSafely(imageLogoUrl, -1.0f, BratebexApplication.instance.getResources().getDimension(DimenIds.channel_list_icon_height));
    }

    private void setNonplayableContentImageUrl(String nonplayableContentImageUrl) {
        this.mNonplayableContentImageUrl = nonplayableContentImageUrl;
    }

    /**
     * Equality uses the fields hashCode uses: channel number, position, guid, type, title, links,
     * image URLs, flags and station id. Programs are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so a subclass instance never equals a
        // VPChannel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VPChannel channel = (VPChannel) o;
        // Primitive fields are checked first. The string, list and link fields follow, and each
        // treats two nulls as equal.
        if (this.mChannelNumber != channel.mChannelNumber || this.mPosition != channel.mPosition) {
            return false;
        }
        String guid = this.mGuid;
        if (guid == null ? channel.mGuid != null : !guid.equals(channel.mGuid)) {
            return false;
        }
        String type = this.mType;
        if (type == null ? channel.mType != null : !type.equals(channel.mType)) {
            return false;
        }
        String title = this.mTitle;
        if (title == null ? channel.mTitle != null : !title.equals(channel.mTitle)) {
            return false;
        }
        ArrayList<String> flags = this.mFlags;
        if (flags == null ? channel.mFlags != null : !flags.equals(channel.mFlags)) {
            return false;
        }
        if (!Objects.equals(this.mSelfLinkUrl, channel.mSelfLinkUrl) || !Objects.equals(this.mUpdateLinkUrl, channel.mUpdateLinkUrl)
                || !Objects.equals(this.mPreviousLinkUrl, channel.mPreviousLinkUrl) || !Objects.equals(this.mImageLogoUrl, channel.mImageLogoUrl)
                || !Objects.equals(this.mParsedImageLogoUrl, channel.mParsedImageLogoUrl) || !Objects.equals(this.mFallbackImageUrl, channel.mFallbackImageUrl)
                || !Objects.equals(this.mNonplayableContentImageUrl, channel.mNonplayableContentImageUrl)) {
            return false;
        }
        String stationId = this.mStationId;
        String otherStationId = channel.mStationId;
        return stationId != null ? stationId.equals(otherStationId) : otherStationId == null;
    }

    public int getChannelNumber() {
        return this.mChannelNumber;
    }

    public String getFallbackImageUrl() {
        return this.mFallbackImageUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this channel's equality and
     * hash.
     */
    public ArrayList<String> getFlags() {
        return this.mFlags;
    }

    public String getGuid() {
        return this.mGuid;
    }

    public String getNonplayableContentImageUrl() {
        return this.mNonplayableContentImageUrl;
    }

    public String getParsedImageLogoUrl() {
        return this.mParsedImageLogoUrl;
    }

    public int getPosition() {
        return this.mPosition;
    }

    /**
     * Returns the live synchronized list, not a copy.
     */
    public List<VPProgram> getPrograms() {
        return this.mPrograms;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getType() {
        return this.mType;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals in a chain that multiplies by 31, letting int overflow
        // wrap; programs are left out. Example: with every string and the flags null, channel
        // number 0 and position 1, every earlier term is 0. Position adds 1, that is multiplied by
        // 31 once, and the last term adds 0, giving 31.
        String guid = this.mGuid;
        int afterGuid = (guid != null ? guid.hashCode() : 0) * 31;
        String type = this.mType;
        int afterType = (afterGuid + (type != null ? type.hashCode() : 0)) * 31;
        String title = this.mTitle;
        int afterTitle = (afterType + (title != null ? title.hashCode() : 0)) * 31;
        String selfLinkUrl = this.mSelfLinkUrl;
        int afterSelfLink = (afterTitle + (selfLinkUrl != null ? selfLinkUrl.hashCode() : 0)) * 31;
        String updateLinkUrl = this.mUpdateLinkUrl;
        int afterUpdateLink = (afterSelfLink + (updateLinkUrl != null ? updateLinkUrl.hashCode() : 0)) * 31;
        String previousLinkUrl = this.mPreviousLinkUrl;
        int afterPreviousLink = (afterUpdateLink + (previousLinkUrl != null ? previousLinkUrl.hashCode() : 0)) * 31;
        String imageLogoUrl = this.mImageLogoUrl;
        int afterImageLogo = (afterPreviousLink + (imageLogoUrl != null ? imageLogoUrl.hashCode() : 0)) * 31;
        String parsedImageLogoUrl = this.mParsedImageLogoUrl;
        int afterParsedImageLogo = (afterImageLogo + (parsedImageLogoUrl != null ? parsedImageLogoUrl.hashCode() : 0)) * 31;
        String fallbackImageUrl = this.mFallbackImageUrl;
        int afterChannelNumber = (((afterParsedImageLogo + (fallbackImageUrl != null ? fallbackImageUrl.hashCode() : 0)) * 31) + this.mChannelNumber) * 31;
        ArrayList<String> flags = this.mFlags;
        int afterFlags = (afterChannelNumber + (flags != null ? flags.hashCode() : 0)) * 31;
        String stationId = this.mStationId;
        int afterPosition = (((afterFlags + (stationId != null ? stationId.hashCode() : 0)) * 31) + this.mPosition) * 31;
        String nonplayableContentImageUrl = this.mNonplayableContentImageUrl;
        return afterPosition + (nonplayableContentImageUrl != null ? nonplayableContentImageUrl.hashCode() : 0);
    }

    public void setFlags(ArrayList<String> flags) {
        this.mFlags = flags;
    }

    public void setGuid(String guid) {
        this.mGuid = guid;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setStationId(String stationId) {
        this.mStationId = stationId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getPreviousLinkUrl() {
        return this.mPreviousLinkUrl;
    }
}
