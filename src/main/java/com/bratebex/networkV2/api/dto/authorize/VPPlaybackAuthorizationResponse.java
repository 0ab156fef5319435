/*
 * A Gson-mapped playback authorization payload: duration, watch status, chapters, intro, recap,
 * next-episode and allaBex details, and user settings. Its getters and has checks combine these
 * fields with the links field inherited from VPAuthorizationResponse. The nested deserializer
 * parses the JSON with a plain Gson and also keeps the original element in rawJson.
 */
package com.bratebex.networkV2.api.dto.authorize;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import solsavio.VPSolsaVio;

import com.google.gson.annotations.SerializedName;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class VPPlaybackAuthorizationResponse extends VPAuthorizationResponse {
    @SerializedName("duration")
    private int duration;

    @SerializedName("user")
    private WatchStatus user;

    @SerializedName("pushNextEpisode")
    private VPPushNextEpisode pushNextEpisode;

    @SerializedName("allabex")
    private VPAllabexDetails allaBex;

    @SerializedName("userSettings")
    private VPUserSettingsAuthResponse userSettings;

    @SerializedName("solsaVio")
    private VPSolsaVio solsaVio;

    @SerializedName("chapters")
    private ArrayList<Chapter> chapters;

    @SerializedName("intro")
    private IntroDetails intro;

    @SerializedName("recap")
    private VPRecapDetails recap;

    public final VPSolsaVio getSolsaVio() {
        return solsaVio;
    }

    public final int getWatchedCount() {
        // A missing user object reads as zero watches.
        return user != null ? user.watched : 0;
    }

    // Start time of the last end-credits chapter, or -1 if there is none.
    public final int getLastWatchedChapterIndex() {
        int index = -1;
        if (hasChapters()) {
            // The loop keeps overwriting the result, so the last end-credits chapter in list order
            // wins. For example, end-credits chapters starting at 1500 and then 1200 give 1200,
            // not the larger value.
            for (Chapter chapter : chapters) {
                if (chapter.isEndCredits())
                    index = chapter.startTime;
            }
        }
        return index;
    }

    public final IntroDetails getIntro() {
        return intro;
    }

    public final int getPushNextEpisodeStart() {
        return pushNextEpisode.getDuration();
    }

    public final int getPushNextEpisodeEnd() {
        return pushNextEpisode.getStartTime();
    }

    public final VPAllabexDetails getAllaBex() {
        return allaBex;
    }

    public final VPRecapDetails getRecap() {
        return recap;
    }

    @Nullable
    public final String getPlaylistUrl() {
        if (links != null) {
            // An encrypted playlist takes priority. Otherwise getPlaylist supplies the playlist
            // link or, failing that, the media link, and the method returns null when links or the
            // chosen link is missing.
            final AuthorizationLinks.LinkRef link = links.hasEncryptedPlaylist() ?
                    links.getEncryptedPlaylist() : links.getPlaylist();
            if (link != null)
                return link.href;
        }
        return null;
    }

    public final VPUserSettingsAuthResponse getUserSettings() {
        return userSettings;
    }

    public final boolean hasChapters() {
        // True only when at least one chapter is end credits; a non-empty list without one still
        // counts as having no chapters.
        if (chapters != null && !chapters.isEmpty()) {
            for (Chapter chapter : chapters) {
                if (chapter.isEndCredits())
                    return true;
            }
        }
        return false;
    }

    public final boolean hasPushNextEpisode() {
        // Needs both the pushNextEpisode body and a next-entry-product link; either one alone is
        // treated as absent.
        return pushNextEpisode != null && links != null && links.hasNextEntryProduct();
    }

    public final boolean hasAllaBex() {
        // The same pairing rule applies here: the allaBex details and an allaBex link must both be
        // present.
        return allaBex != null && links != null && links.hasAllaBex();
    }

    public final boolean hasUserSettings() {
        return userSettings != null;
    }

    @Override
    public final String toString() {
        return "VPPlaybackAuthorizationResponse{" +
                ", duration=" + duration +
                ", user=" + this.user +
                ", pushNextEpisode=" + this.pushNextEpisode +
                '}';
    }

    public static final class WatchStatus {
        @SerializedName("watched")
        int watched;
    }

    public static final class VPPlaybackAuthorizationDeserializer implements JsonDeserializer {
        @Override
        public final VPPlaybackAuthorizationResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // A fresh Gson carries none of the caller's registered adapters, so this maps fields
            // by their SerializedName annotations and does not re-enter this deserializer.
            VPPlaybackAuthorizationResponse response = new Gson().fromJson(json, VPPlaybackAuthorizationResponse.class);
            // Keeps the unparsed element alongside the mapped fields.
            response.rawJson = json;
            return response;
        }
    }
}
