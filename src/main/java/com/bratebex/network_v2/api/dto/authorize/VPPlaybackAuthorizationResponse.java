/*
 * Holds the parsed reply to a playback authorization request: chapters, duration, watched
 * progress, intro, recap, next-episode, reporting and user-settings blocks, with stream and
 * license links read from the inherited mAuthorizationLinks. The nested deserializer maps the
 * fields with a plain Gson and then attaches the original JSON tree. Stream URL, stream format and
 * embedded-subtitle lookups all branch on isEncrypted(), choosing the encrypted playlist link or
 * the plain one, so getStreamUrl and setStreamUrl touch the same link. The has* methods test the
 * optional blocks for presence; several matching getters read nested objects directly, so the
 * check belongs before the call.
 */
package com.bratebex.network_v2.api.dto.authorize;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.bratebex.core.models.StreamFormat;
import com.bratebex.network.features.login.VPLink;
import com.bratebex.network_v2.api.dto.authorize.cse.VPSolsaVio;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.collections4.CollectionUtils;

public class VPPlaybackAuthorizationResponse extends VPAuthorizationResponse {
    /**
     * Both ends of the range getResponseTrigger draws from can be returned.
     */
    private static final int MAX_RESPONSE_TRIGGER = 240000;
    private static final int MIN_RESPONSE_TRIGGER = 30000;
    @SerializedName("chapters")
    private ArrayList<VPChapter> chapters;
    @SerializedName("solsaVio")
    private VPSolsaVio solsaVio;
    @SerializedName("duration")
    private int duration;
    @SerializedName("intro")
    private VPIntroDetails introDetails;
    @SerializedName("allabex")
    private VPAllabexDetails allabexDetails;
    @SerializedName("pushNextEpisode")
    private VPPushNextEpisode pushNextEpisode;
    @SerializedName("recap")
    private VPRecapDetails recapDetails;
    @SerializedName("reporting")
    private VPReporting reporting;
    @SerializedName("user")
    private VPUser user;
    @SerializedName("userSettings")
    private VPUserSettingsAuthResponse userSettingsAuthResponse;
    private long mResponseTrigger = 0;

    public static final class VPPlaybackAuthorizationDeserializer implements JsonDeserializer<VPPlaybackAuthorizationResponse> {
        @Override
        public VPPlaybackAuthorizationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Parses with a fresh Gson rather than the context, because the context would route
            // this same type back into this deserializer and recurse without end.
            VPPlaybackAuthorizationResponse playbackAuthorizationResponse = new Gson().fromJson(json, VPPlaybackAuthorizationResponse.class);
            // Keeps the original JSON tree on the result through the inherited setRawData,
            // alongside the mapped fields.
            playbackAuthorizationResponse.setRawData(json);
            return playbackAuthorizationResponse;
        }
    }

    public static final class VPUser {
        @SerializedName("watched")
        public int mWatched;

        private VPUser() {
        }

        public int getWatched() {
            return mWatched;
        }
    }

    public VPPlaybackAuthorizationResponse() {
    }

    public int getEndCreditsStartTime() {
        // -1 means there is no end-credits chapter; when several chapters match, the loop does not
        // stop, so the start time of the last match is returned.
        int startTime = -1;
        if (hasEndCreditsChapter()) {
            for (VPChapter chapter : chapters) {
                if (chapter.isEndcreditsChapter()) {
                    startTime = chapter.getStartTime();
                }
            }
        }

        return startTime;
    }

    public VPSolsaVio getSolsaVio() {
        return solsaVio;
    }

    public int getDuration() {
        return duration;
    }

    public int getElapsedProgress() {
        // 0 when the reply carried no user block.
        return hasUser() ? user.getWatched() : 0;
    }

    public VPIntroDetails getIntroDetails() {
        return introDetails;
    }

    public int getNextEpisodeDuration() {
        // Reads pushNextEpisode directly; hasNextEpisode() is the check that the block is present.
        return pushNextEpisode.getDuration();
    }

    public VPLink getNextEpisodeProductLink() {
        return mAuthorizationLinks.getNextEpisodeProductLink();
    }

    public int getNextEpisodeStartTime() {
        return pushNextEpisode.getStartTime();
    }

    public VPLink getNextEpisodeStreamLink() {
        return mAuthorizationLinks.getNextEpisodeStreamLink();
    }

    public VPAllabexDetails getAllabexDetails() {
        return allabexDetails;
    }

    public VPLink getAllabexLink() {
        return mAuthorizationLinks.getAllabexLink();
    }

    public VPRecapDetails getRecapDetails() {
        return recapDetails;
    }

    // Lazily picks a random trigger between MIN_RESPONSE_TRIGGER and MAX_RESPONSE_TRIGGER (inclusive).
    public long getResponseTrigger() {
        // Computed once per instance: the smallest possible draw is MIN_RESPONSE_TRIGGER, never 0,
        // so later calls return the stored value.
        if (mResponseTrigger == 0) {
            // nextInt(240000 - 30000 + 1) is nextInt(210001), giving 0..210000; adding 30000
            // yields 30000..240000, so a draw of 15000 stores 45000.
            mResponseTrigger = new Random().nextInt(MAX_RESPONSE_TRIGGER - MIN_RESPONSE_TRIGGER + 1) + MIN_RESPONSE_TRIGGER;
        }

        return mResponseTrigger;
    }

    public VPReporting getReporting() {
        return reporting;
    }

    public StreamFormat getStreamFormat() {
        // Picks the encrypted playlist link when isEncrypted() is true and the plain playlist link
        // otherwise; mAuthorizationLinks must already be set.
        return isEncrypted() ? mAuthorizationLinks.getEncryptedPlaylistLink().getStreamFormat() :
                mAuthorizationLinks.getPlaylistLink().getStreamFormat();
    }

    public String getStreamUrl() {
        if (isEncrypted()) {
            return mAuthorizationLinks.getEncryptedPlaylistLink().getHref();
        }
        return mAuthorizationLinks.getPlaylistLink().getHref();
    }

    public VPUserSettingsAuthResponse getUserSettingsAuthResponse() {
        return userSettingsAuthResponse;
    }

    public boolean hasContextualNavigationLink() {
        return mAuthorizationLinks != null && mAuthorizationLinks.hasContextualNavigationLink();
    }

    public boolean hasEmbeddedSubtitles() {
        // Returns false when there are no links at all, then makes the same encrypted/plain choice
        // as getStreamUrl.
        if (mAuthorizationLinks != null) {
            if (isEncrypted()) {
                return mAuthorizationLinks.getEncryptedPlaylistLink().hasEmbeddedSubtitles();
            } else {
                return mAuthorizationLinks.getPlaylistLink().hasEmbeddedSubtitles();
            }
        } else {
            return false;
        }
    }

    public boolean hasEndCreditsChapter() {
        // CollectionUtils.isEmpty treats null and empty lists alike, so a reply without chapters
        // gives false.
        if (!CollectionUtils.isEmpty(chapters)) {
            for (VPChapter chapter : chapters) {
                if (chapter.isEndcreditsChapter()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean hasLicense() {
        return mAuthorizationLinks != null && mAuthorizationLinks.hasLicenseLink();
    }

    public boolean hasNextEpisode() {
        // True only when the pushNextEpisode block, the links object and a next-episode link are
        // all present.
        return pushNextEpisode != null && hasAuthorizationLinks() && mAuthorizationLinks.hasNextEpisode();
    }

    public boolean hasAllaBex() {
        // True only when the allabex details, the links object and an allabex link are all
        // present.
        return allabexDetails != null && mAuthorizationLinks != null && mAuthorizationLinks.hasAllabexLink();
    }

    private boolean hasUser() {
        return user != null;
    }

    public boolean hasUserSettings() {
        return userSettingsAuthResponse != null;
    }

    public void setStreamUrl(String newStreamUrl) {
        // Writes through to the link that getStreamUrl reads, chosen the same way by
        // isEncrypted(), so a later getStreamUrl returns newStreamUrl.
        if (isEncrypted()) {
            mAuthorizationLinks.getEncryptedPlaylistLink().setHref(newStreamUrl);
        } else {
            mAuthorizationLinks.getPlaylistLink().setHref(newStreamUrl);
        }
    }

    @Override
    public String toString() {
        // mResponseTrigger shows 0 until getResponseTrigger has been called.
        return "VPPlaybackAuthorizationResponse{" +
                ", duration=" + duration +
                ", user=" + user +
                ", pushNextEpisode=" + pushNextEpisode +
                ", reporting=" + reporting +
                ", mResponseTrigger=" + mResponseTrigger +
                '}';
    }
}
