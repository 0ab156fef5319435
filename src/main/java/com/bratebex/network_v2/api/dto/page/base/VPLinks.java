/*
 * Collects the named links of an API response, mapping each "bratebex:" key and "self" to a field
 * that Gson fills and the getters return as is. Most entries are single links. Sections, days,
 * sortings, flags and category filters are lists. Three notification links use VPBaseUrlLink, so
 * their base URL is parsed as well. Missing keys leave fields null, except category filters, which
 * start as an empty list, and flags, whose getter substitutes an empty list.
 */
package com.bratebex.network_v2.api.dto.page.base;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.bratebex.network.features.login.VPLink;
import com.bratebex.network_v2.api.dto.common.VPBaseUrlLink;
import com.bratebex.network_v2.api.dto.page.sport.product.VPFlag;
import com.bratebex.network_v2.api.dto.page.sport.product.VPSportDay;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

/**
 * The VPLinks object holds all possible links and get methods are in place accordingly.
 */
public final class VPLinks {

    @SerializedName("bratebex:root")
    private VPLink mRoot;

    @SerializedName("bratebex:watched")
    private VPLink mWatched;

    @SerializedName("bratebex:localizationCountry")
    private VPLink mLocalizationCountry;

    @SerializedName("bratebex:starred")
    private VPLink mStarred;

    @SerializedName("bratebex:purchased")
    private VPLink mPurchased;

    @SerializedName("bratebex:search")
    private VPLink mSearchLink;

    // Link for fetching technotifications.
    @SerializedName("bratebex:evbevia")
    private VPLink mNotifierLink;

    /**
     * Gson builds objects from the declared field type, so these three notification entries come
     * back as VPBaseUrlLink with getBaseUrl available, unlike the plain VPLink fields.
     */
    @SerializedName("bratebex:usernotifications")
    private VPBaseUrlLink mUserNotificationsLink;

    @SerializedName("bratebex:usernotificationsInbox")
    private VPBaseUrlLink mInboxNotificationLink;

    @SerializedName("bratebex:userPushNotificationsRegistrationWithProfile")
    private VPBaseUrlLink mPushNotificationsRegistrationLink;

    @SerializedName("bratebex:login")
    private VPLink mStandardLogin;

    /**
     * Null when "bratebex:sections" is missing; getSections passes that null on.
     */
    @SerializedName("bratebex:sections")
    private List<VPSection> mSections;

    @SerializedName("bratebex:categoryFilters")
    private final List<VPCategoryFilter> mCategoryFilters = new ArrayList<>();

    @SerializedName("bratebex:geolocation")
    private VPLink mGeoLocation;

    @SerializedName("bratebex:days")
    private List<VPSportDay> mDays;

    @SerializedName("bratebex:sortings")
    private List<VPSorting> mSortings;

    @SerializedName("bratebex:flags")
    private List<VPFlag> mFlags;

    /**
     * The keys "bratebex:profiles2" and "bratebex:profile2" differ by one letter. Keep each with its
     * own field.
     */
    @SerializedName("bratebex:profiles2")
    private VPLink mProfilesLink;

    @SerializedName("bratebex:profile2")
    private VPLink mProfileLink;

    @SerializedName("bratebex:profileAvatars")
    private VPLink mAvatarsLink;

    @SerializedName("bratebex:userJourneyGetJourneys")
    private VPLink mUserJourneyGetJourneys;

    @SerializedName("bratebex:userExperiments")
    private VPLink mUserExperimentsLink;

    @SerializedName("bratebex:contentFailover")
    private VPLink mContentFailoverLink;

    @SerializedName("bratebex:userSettings")
    private VPLink mUserSettingsLink;

    @SerializedName("self")
    private VPLink mSelf;

    /**
     * Private, so instances come from Gson. Gson calls this no-arg constructor, which runs the
     * field initializer for mCategoryFilters.
     */
    private VPLinks() {
        super();
    }

    @Override
    public String toString() {
        return "VPLinks{" +
                "mRoot=" + mRoot +
                ", mWatched=" + mWatched +
                ", mLocalizationCountry=" + mLocalizationCountry +
                ", mStarred=" + mStarred +
                ", mPurchased=" + mPurchased +
                ", mSearchLink=" + mSearchLink +
                ", mNotifierLink=" + mNotifierLink +
                ", mUserNotificationsLink=" + mUserNotificationsLink +
                ", mInboxNotificationLink=" + mInboxNotificationLink +
                ", mPushNotificationsRegistrationLink=" + mPushNotificationsRegistrationLink +
                ", mStandardLogin=" + mStandardLogin +
                ", mSections=" + mSections +
                ", mGeoLocation=" + mGeoLocation +
                ", mDays=" + mDays +
                ", mCategoryFilters=" + mCategoryFilters +
                ", mSortings=" + mSortings +
                ", mFlags=" + mFlags +
                ", mProfilesLink=" + mProfilesLink +
                ", mProfileLink=" + mProfileLink +
                ", mAvatarsLink=" + mAvatarsLink +
                ", mUserJourneyGetJourneys=" + mUserJourneyGetJourneys +
                ", mUserExperimentsLink=" + mUserExperimentsLink +
                ", mContentFailover=" +  mContentFailoverLink +
                '}';
    }

    public List<VPSection> getSections() {
        return mSections;
    }

    /**
     * Maps the plain "self" key, the only one without the "bratebex:" prefix.
     */
    public VPLink getSelf() {
        return mSelf;
    }

    public VPBaseUrlLink getUserNotificationsLink() {
        return mUserNotificationsLink;
    }

    public VPBaseUrlLink getInboxNotificationLink() {
        return mInboxNotificationLink;
    }

    public VPBaseUrlLink getPushNotificationsRegistrationLink() {
        return mPushNotificationsRegistrationLink;
    }

    public VPLink getWatched() {
        return mWatched;
    }

    public VPLink getStarred() {
        return mStarred;
    }

    public VPLink getPurchased() {
        return mPurchased;
    }

    public VPLink getSearchLink() {
        return mSearchLink;
    }

    public VPLink getNotifierLink() {
        return mNotifierLink;
    }

    public boolean hasCategoryFilters() {
        // False both for a null list and for an empty one.
        return CollectionUtils.isNotEmpty(mCategoryFilters);
    }

    public VPLink getRoot() {
        return mRoot;
    }

    @NonNull
    public List<VPCategoryFilter> getCategoryFilters() {
        // Returns the field itself, not a copy, so changes a caller makes are seen by every other
        // reader of this object.
        return mCategoryFilters;
    }

    public VPLink getLocalizationCountry() {
        return mLocalizationCountry;
    }

    public VPLink getGeoLocation() {
        return mGeoLocation;
    }

    /**
     * Returns the "bratebex:login" link.
     */
    public VPLink getTraditionalLogin() {
        return mStandardLogin;
    }

    /**
     * Unlike getFlags, the days, sortings and sections getters can return null when their keys are
     * missing.
     */
    public List<VPSportDay> getDays() {
        return mDays;
    }

    public List<VPSorting> getSortings() {
        return mSortings;
    }

    /**
     * Falls back to an empty list when "bratebex:flags" is missing, so callers can iterate without
     * a null check.
     */
    @NonNull
    public List<VPFlag> getFlags() {
        // When the key is missing, the result is an immutable empty list, so callers must not add
        // to it.
        return ListUtils.emptyIfNull(mFlags);
    }

    /**
     * Returns the plural "bratebex:profiles2" link; getProfileLink returns the singular one.
     */
    public VPLink getProfilesLink() {
        return mProfilesLink;
    }

    public VPLink getProfileLink() {
        return mProfileLink;
    }

    public VPLink getAvatarsLink() {
        return mAvatarsLink;
    }

    public VPLink getUserJourneyGetJourneys() {
        return mUserJourneyGetJourneys;
    }

    public VPLink getUserExperimentsLink() {
        return mUserExperimentsLink;
    }

    public VPLink getContentFailoverLink() {
        return mContentFailoverLink;
    }

    public VPLink getUserSettingsLink() {
        return mUserSettingsLink;
    }
}
