/*
 * Holds the links block and consumption flag of a page response, filled by Gson from the "_links"
 * and "consumptionMode" keys. getSections turns the links into an ordered list of sections (a root
 * entry, the server-sent sections, then watched, starred and purchased entries) and caches it in
 * mSections. The other methods pass single links through from mLinks. The has... methods check
 * both mLinks and the link for null, while most getters dereference mLinks directly, so callers
 * check the matching has... method first.
 */
package com.bratebex.network_v2.api.dto.page.base;

import com.bratebex.network.features.login.VPLink;
import com.bratebex.network_v2.api.dto.common.VPBaseUrlLink;
import com.bratebex.tracking.data.VPTrackingSectionType;

import g7.h_2;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.collections4.CollectionUtils;

/**
 * Meta data from a page response
 */
public class VPPageMetaData {

    /**
     * Simple class name, passed as an argument to h_2.b when the section list is built.
     */
    private static final String TAG = VPPageMetaData.class.getSimpleName();

    /**
     * Left null by Gson when the response has no "_links" key; getSections and every has... method
     * check for that.
     */
    @SerializedName("_links")
    public VPLinks mLinks;

    /**
     * False when the key is absent, which is Gson's default for a boolean.
     */
    @SerializedName("consumptionMode")
    public boolean consumptionMode;

    /**
     * Cache for getSections; it keeps the built list once that list is non-empty.
     */
    private ArrayList<VPSection> mSections = new ArrayList<>();

    public VPPageMetaData() {
    }

    /**
     * Get menu sections
     *
     * @return the section view models, empty container if non exists
     */
    public List<VPSection> getSections() {
        // A non-empty list is returned as is, so later changes to mLinks are not picked up, and
        // callers get the cached list itself rather than a copy. An empty list means nothing was
        // built yet or the last build found no links, so the list is rebuilt on each call.
        if (!CollectionUtils.isEmpty(mSections)) {
            return mSections;
        }

        mSections.clear();
        // With no links block the list stays empty and is returned empty.
        if (mLinks != null) {
            // The order of the adds fixes the menu order: root, then server sections, then
            // watched, starred and purchased. With all links present and two server sections, the
            // list holds six entries.
            if (hasRootLink()) {
                VPLink rlink = getRootLink();
                VPSection rootSection = new VPSection("root", rlink.getTitle(), rlink.getHref(), VPSection.TYPE_ROOT, "root");
                mSections.add(rootSection);
            }

            // Sections sent by the server keep their received order and come after the root entry.
            if (mLinks.getSections() != null) {
                mSections.addAll(mLinks.getSections());
            }

            // Watched, starred and purchased entries are built locally with fixed ids, the ACCOUNT
            // tracking name and TYPE_APP_INTERNAL, so sectionFromContent returns false for them.
            if (hasWatchedLink()) {
                VPLink slink = getWatchedLink();
                VPSection watchedSection = new VPSection("com.bratebex.section.watched", slink.getTitle(), slink.getHref(), VPSection.TYPE_APP_INTERNAL, VPTrackingSectionType.ACCOUNT.getValueName());
                mSections.add(watchedSection);
            }

            if (hasStarredLink()) {
                VPLink slink = getStarredLink();
                VPSection watchedSection = new VPSection("com.bratebex.section.starred", slink.getTitle(), slink.getHref(), VPSection.TYPE_APP_INTERNAL, VPTrackingSectionType.ACCOUNT.getValueName());
                mSections.add(watchedSection);
            }

            if (hasPurchasedLink()) {
                VPLink slink = getPurchasedLink();
                VPSection purchasedSection = new VPSection("com.bratebex.section.purchased", slink.getTitle(), slink.getHref(), VPSection.TYPE_APP_INTERNAL, VPTrackingSectionType.ACCOUNT.getValueName());
                mSections.add(purchasedSection);
            }
        }
        h_2.b(3, TAG, "Metadata sections: " + mSections);
        return mSections;
    }

    @Override
    public String toString() {
        // Prints only the links; sections and consumptionMode are left out.
        return "VPPageMetaData{" +
            "mLinks=" + mLinks +
            '}';
    }

    /**
     * The private link getters assume mLinks is non-null; getSections calls each one only after
     * its has... check passes.
     */
    private VPLink getPurchasedLink() {
        return mLinks.getPurchased();
    }

    private VPLink getRootLink() {
        return mLinks.getRoot();
    }

    private VPLink getStarredLink() {
        return mLinks.getStarred();
    }

    private VPLink getWatchedLink() {
        return mLinks.getWatched();
    }

    private boolean hasPurchasedLink() {
        return mLinks != null && mLinks.getPurchased() != null;
    }

    private boolean hasRootLink() {
        return mLinks != null && mLinks.getRoot() != null;
    }

    private boolean hasStarredLink() {
        return mLinks != null && mLinks.getStarred() != null;
    }

    private boolean hasWatchedLink() {
        return mLinks != null && mLinks.getWatched() != null;
    }

    /**
     * Gives the same result as isTraditionalLoginAvailable.
     */
    public boolean containsLoginLinks() {
        return isTraditionalLoginAvailable();
    }

    public VPLink getAvatarsLink() {
        return mLinks.getAvatarsLink();
    }

    public VPLink getFailoverLink() {
        return mLinks.getContentFailoverLink();
    }

    public VPLink getGeoLocationLink() {
        return mLinks.getGeoLocation();
    }

    public VPBaseUrlLink getInboxNotificationLink() {
        return mLinks.getInboxNotificationLink();
    }

    public VPLink getLocalizationCountryLink() {
        return mLinks.getLocalizationCountry();
    }

    public VPLink getNotifierLink() {
        return mLinks.getNotifierLink();
    }

    public VPLink getProfileLink() {
        return mLinks.getProfileLink();
    }

    public VPLink getProfilesLink() {
        return mLinks.getProfilesLink();
    }

    public VPBaseUrlLink getPushNotificationRegistrationLink() {
        return mLinks.getPushNotificationsRegistrationLink();
    }

    public VPLink getSearchLink() {
        return mLinks.getSearchLink();
    }

    /**
     * Unlike the other public getters, this one returns null instead of failing when mLinks is
     * null.
     */
    public VPLink getSelfLink() {
        if (mLinks != null && mLinks.getSelf() != null) {
            return mLinks.getSelf();
        }
        return null;
    }

    public VPLink getTraditionalLogin() {
        return mLinks.getTraditionalLogin();
    }

    public VPLink getUserExperimentsLink() {
        return mLinks.getUserExperimentsLink();
    }

    /**
     * Get user journeys link (href)
     */
    public VPLink getUserJourneysLink() {
        return mLinks.getUserJourneyGetJourneys();
    }

    public VPBaseUrlLink getUserNotificationLink() {
        return mLinks.getUserNotificationsLink();
    }

    public VPLink getUserSettingsLink() {
        return mLinks.getUserSettingsLink();
    }

    public boolean hasGeoLocationLink() {
        return mLinks != null && mLinks.getGeoLocation() != null;
    }

    public boolean hasInboxNotificationLink() {
        return mLinks != null && mLinks.getInboxNotificationLink() != null;
    }

    public boolean hasLocalizationCountryLink() {
        return mLinks != null && mLinks.getLocalizationCountry() != null;
    }

    public boolean hasNotifierLink() {
        return mLinks != null && mLinks.getNotifierLink() != null;
    }

    /**
     * True only when the profiles, profile and avatars links are all present.
     */
    public boolean hasProfilesLink() {
        return mLinks != null &&
            mLinks.getProfilesLink() != null &&
            mLinks.getProfileLink() != null &&
            mLinks.getAvatarsLink() != null;
    }

    public boolean hasPushNotificationsRegistrationLink() {
        return mLinks != null && mLinks.getPushNotificationsRegistrationLink() != null;
    }

    public boolean hasSearchLink() {
        return mLinks != null && mLinks.getSearchLink() != null;
    }

    public boolean hasUserExperimentsLink() {
        return mLinks != null && mLinks.getUserExperimentsLink() != null;
    }

    /**
     * Tests the user notifications link, the same test as hasUserNotificationLink.
     */
    public boolean hasUserInformationLink() {
        return mLinks != null && mLinks.getUserNotificationsLink() != null;
    }

    public boolean hasUserJourneysLink() {
        return mLinks != null && mLinks.getUserJourneyGetJourneys() != null;
    }

    public boolean hasUserNotificationLink() {
        return mLinks != null && mLinks.getUserNotificationsLink() != null;
    }

    public boolean hasUserSettingsLink() {
        return mLinks != null && mLinks.getUserSettingsLink() != null;
    }

    public boolean isConsumptionMode() {
        return consumptionMode;
    }

    public boolean isTraditionalLoginAvailable() {
        return mLinks != null && mLinks.getTraditionalLogin() != null;
    }
}
