/*
 * Represents one scheduled program in the TV guide. Gson fills its content, epg, links, station
 * and system from a product JSON object, and VPChannel then calls initialize to bind the owning
 * channel. Most getters read through those nested objects, so the objects must exist before use.
 * initialize swaps in blank content for entries flagged nobroadcast and fills images through a
 * chain of landscape, channel and station fallbacks. Parcel support writes a subset of fields in a
 * fixed order that the Parcel constructor reads back, and a playback authorization result travels
 * with it and can be read or cleared.
 */
package com.bratebex.android.vc2.model.grid.tv.program;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bratebex.android.vc2.model.VPPlayable;
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.network.dto.ProductAvailability;
import com.bratebex.network.dto.VPRestrictions;
import com.bratebex.network.dto.VPSystem;
import com.bratebex.network.features.login.VPLink;
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;
import com.bratebex.networkV2.api.dto.page.sport.product.Epg;
import com.bratebex.networkV2.api.dto.page.sport.product.VPContent;
import com.bratebex.networkV2.api.dto.page.sport.product.VPProductLinks;
import com.bratebex.networkV2.api.dto.product.Station;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import app.injection.ProductDateFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;


import app.gson.ApiResponse;

import com.google.gson.annotations.SerializedName;

/**
 * TV guide program. Fields marked with SerializedName are filled from JSON. Channel and station ids are
 * attached afterwards, or are lost in a parcel round trip.
 */
public class VPProgram implements VPPlayable, Parcelable {
    private static final String FLAG_NO_BROADCAST = "nobroadcast";
    public static final Parcelable.Creator<VPProgram> CREATOR = new Parcelable.Creator<VPProgram>() {
        @Override // android.os.Parcelable.Creator
        public VPProgram createFromParcel(Parcel source) {
            return new VPProgram(source);
        }

        @Override // android.os.Parcelable.Creator
        public VPProgram[] newArray(int size) {
            return new VPProgram[size];
        }
    };
    private VPChannel mChannel;
    @SerializedName("content")
    private VPContent mContent;
    @SerializedName("epg")
    private Epg mEpg;
    @SerializedName("_links")
    private VPProductLinks mLinks;
    private ApiResponse<? extends VPAuthorizationResponse, VPAuthorizationResponseError> mPlaybackAuthorizationResult;
    @SerializedName("station")
    private Station mStation;
    private String mStationId;
    @SerializedName("system")
    private VPSystem mSystem;

    /**
     * Reads in exactly the order writeToParcel writes, so changing either side alone shifts every
     * later value. Content and links start as fresh objects, and only title, synopsis, images and
     * the three links are restored into them. Channel and station stay null.
     */
    public VPProgram(Parcel in) {
        this.mContent = new VPContent();
        this.mLinks = new VPProductLinks();
        this.mEpg = (Epg) in.readParcelable(Epg.class.getClassLoader());
        this.mSystem = (VPSystem) in.readParcelable(VPSystem.class.getClassLoader());
        this.mContent.setTitle(in.readString());
        this.mContent.setSynopsis(in.readString());
        this.mStationId = in.readString();
        this.mLinks.setStreamLink((VPLink) in.readParcelable(VPLink.class.getClassLoader()));
        this.mLinks.setTemplatedStreamLink((VPLink) in.readParcelable(VPLink.class.getClassLoader()));
        this.mLinks.setPageLink((VPLink) in.readParcelable(VPLink.class.getClassLoader()));
        this.mContent.setImages((VPProductImageModel) in.readParcelable(VPProductImageModel.class.getClassLoader()));
        this.mPlaybackAuthorizationResult = (ApiResponse) in.readSerializable();
    }

    /**
     * Formats the day of month as two digits in the device's default zone, followed by a fixed
     * suffix; the 5th becomes 05th.
     */
    private static String formatDay(DateTime dateTime) {
        ProductDateFormatter.getInstance().getClass();
        return dateTime.withZone(DateTimeZone.getDefault()).toString("dd", Locale.ENGLISH) + "th";
    }

    /**
     * Joins start and end as day and time, writing the end's day only when the two day-of-year
     * values differ. Example: 20:00 to 22:00 on the 5th gives 05th 20:00 - 22:00, while 23:00 on
     * the 5th to 01:00 on the 6th gives 05th 23:00 - 06th 01:00.
     */
    private static String getNiceStartEnd(DateTime start, DateTime end) {
        boolean sameDay = start.getDayOfYear() == end.getDayOfYear();
        ProductDateFormatter productDateFormatter = ProductDateFormatter.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(formatDay(start));
        sb.append(" ");
        productDateFormatter.getClass();
        sb.append(start.withZone(DateTimeZone.getDefault()).toString("HH:mm", Locale.ENGLISH));
        sb.append(" - ");
        sb.append(sameDay ? "" : formatDay(end) + " ");
        sb.append(end.withZone(DateTimeZone.getDefault()).toString("HH:mm", Locale.ENGLISH));
        return sb.toString();
    }

    /**
     * Relies on mSystem and its flag list being present.
     */
    private boolean hasFlag(String flag) {
        return this.mSystem.getFlags().contains(flag);
    }

    /**
     * Replaces content and links with empty values. Clearing the landscape image makes getImageUrl
     * fall through to the channel or station fallback. A new random guid is assigned on each call,
     * so two such entries differ by guid in equals.
     */
    private void setNoProgrammingValues() {
        this.mContent = new VPContent();
        this.mContent.setTitle("");
        this.mContent.setSynopsis("");
        VPProductLinks links = new VPProductLinks();
        this.mLinks = links;
        links.setStreamLink(new VPLink());
        this.mLinks.setTemplatedStreamLink(new VPLink());
        this.mContent.setImages(new VPProductImageModel());
        this.mContent.getImages().clearLandscape();
        this.mSystem.setGuid(UUID.randomUUID().toString());
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public String createProductFullName() {
        return this.mContent.getTitle();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VPProgram program = (VPProgram) object;
        // mChannel is compared with VPChannel.equals, which ignores its programs, so this check
        // does not loop back into program equality.
        if (!this.mContent.equals(program.mContent) || !this.mEpg.equals(program.mEpg) || !this.mSystem.equals(program.mSystem) || !this.mLinks.equals(program.mLinks) || !Objects.equals(this.mChannel, program.mChannel)) {
            return false;
        }
        return getRestrictions().equals(program.getRestrictions());
    }

    public ProductAvailability getCatchupAvailability() {
        return this.mSystem.getCatchupAvailability();
    }

    public VPChannel getChannel() {
        return this.mChannel;
    }

    public DateTime getEventEnd() {
        return this.mEpg.getEnd();
    }

    public DateTime getEventStart() {
        return this.mEpg.getStart();
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public long getExpectedDuration() {
        // Difference in milliseconds; 20:00 to 21:30 gives 5,400,000.
        return getEventEnd().getMillis() - getEventStart().getMillis();
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public String getGuid() {
        return this.mSystem.getGuid();
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public VPProductImageModel getImageModel() {
        return this.mContent.getImages();
    }

    /**
     * Tries the program's landscape image, then a non-empty channel fallback, then a non-empty
     * station fallback. Otherwise it returns an empty string, never null.
     */
    public String getImageUrl() {
        if (this.mContent.getImages().hasLandscape()) {
            return this.mContent.getImages().getLandscapeUrl();
        }
        VPChannel channel = this.mChannel;
        if (channel != null && !TextUtils.isEmpty(channel.getFallbackImageUrl())) {
            return this.mChannel.getFallbackImageUrl();
        }
        Station station = this.mStation;
        if (station != null) {
            String boxartUrl = station.getImages().getFallbackImageUrl();
            if (boxartUrl != null && boxartUrl.length() != 0) {
                return this.mStation.getImages().getFallbackImageUrl();
            }
            return "";
        }
        return "";
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public VPLink getLink() {
        return this.mLinks.getPageLink();
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public int getPlayableType() {
        return 1;
    }

    public ApiResponse<? extends VPAuthorizationResponse, VPAuthorizationResponseError> getPlaybackAuthorizationResult() {
        return this.mPlaybackAuthorizationResult;
    }

    public VPRestrictions getRestrictions() {
        return this.mSystem.getRestrictions();
    }

    public String getStreamLinkUrl() {
        return this.mLinks.getStreamLink().getHref();
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    @NonNull
    public String getTemplatedStream() {
        VPLink templatedStreamLink = this.mLinks.getTemplatedStreamLink();
        // Falls back to an empty string when no templated link exists, keeping the NonNull
        // contract.
        return templatedStreamLink != null ? templatedStreamLink.getHref() : "";
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public String getTitle() {
        return this.mContent.getTitle();
    }

    public boolean hasPlaybackAuthorizationResult() {
        return this.mPlaybackAuthorizationResult != null;
    }

    @Override
    public int hashCode() {
        // Restrictions, which equals also compares, are left out. Every hashed field still has to
        // match for equality, so equal programs keep equal hashes.
        return (((((((this.mContent.hashCode() * 31) + this.mEpg.hashCode()) * 31) + this.mSystem.hashCode()) * 31) + this.mLinks.hashCode()) * 31) + Objects.hashCode(this.mChannel);
    }

    /**
     * Order matters. Blank values go in first so images are rebuilt from emptied content, and the
     * channel is set before getImageUrl so its fallback can be chosen. Both image slots below
     * receive the same URL.
     */
    public void initialize(VPChannel channel) {
        if (isNoProgramming()) {
            setNoProgrammingValues();
        }
        this.mChannel = channel;
        this.mContent.getImages().setCoverart169(getImageUrl());
        this.mContent.getImages().setEvent169(getImageUrl());
    }

    public boolean isFuture() {
        return getEventStart().isAfterNow();
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public boolean isLiveNow() {
        DateTime eventStart = getEventStart();
        DateTime eventEnd = getEventEnd();
        // Yields false when either bound is null. Otherwise it is true only while now lies
        // strictly after start and strictly before end.
        return (eventStart == null || eventEnd == null) ? false : true && eventStart.isBeforeNow() && eventEnd.isAfterNow();
    }

    public boolean isNoProgramming() {
        return hasFlag(FLAG_NO_BROADCAST);
    }

    public boolean isPast() {
        return getEventEnd().isBeforeNow();
    }

    /**
     * After this, hasPlaybackAuthorizationResult returns false.
     */
    public void purgePlaybackAuthorizationResult() {
        this.mPlaybackAuthorizationResult = null;
    }

    @Override // com.bratebex.android.vc2.model.VPPlayable
    public void setLink(VPLink pageLink) {
        this.mLinks.setPageLink(pageLink);
    }

    public boolean shouldShowLoadingStartOver() {
        // True only for a live, real broadcast whose restrictions allow scrubbing or start over;
        // either permission alone is enough.
        return (!isLiveNow() || isNoProgramming() || (!getRestrictions().getAllowScrubbing() && !getRestrictions().getAllowStartOver())) ? false : true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getNiceStartEnd(getEventStart(), getEventEnd()));
        sb.append(", title: ");
        // Entries flagged nobroadcast print a fixed marker instead of their emptied title.
        sb.append(isNoProgramming() ? "NoProgramming" : getTitle());
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. Channel and station are not written, and
        // the authorization result goes through Java serialization.
        dest.writeParcelable(this.mEpg, flags);
        dest.writeParcelable(this.mSystem, flags);
        dest.writeString(this.mContent.getTitle());
        dest.writeString(this.mContent.getSynopsis());
        dest.writeString(this.mStationId);
        dest.writeParcelable(this.mLinks.getStreamLink(), flags);
        dest.writeParcelable(this.mLinks.getTemplatedStreamLink(), flags);
        dest.writeParcelable(this.mLinks.getPageLink(), flags);
        dest.writeParcelable(this.mContent.getImages(), flags);
        dest.writeSerializable(this.mPlaybackAuthorizationResult);
    }
}
