/*
 * Keeps an account's profile counts and limits as read from JSON, and lets callers patch the
 * counts locally after a create, edit or delete. Create and delete count any type other than adult
 * as a child. Each adjust method keeps numberOfProfiles equal to adults plus children, provided
 * that held before.
 */
package com.bratebex.network_v2.api.dto.login.user_profile;

import com.google.gson.annotations.SerializedName;
import com.bratebex.network.features.profile.VPProfileType;

/**
 * Representation of the profiles link returned when doing a successful callout to get profiles.
 * This includes information about profile counts on an account
 */
public class VPUserProfileListData {

    @SerializedName("numberOfProfiles")
    private int numberOfProfiles;

    @SerializedName("numberOfAdultProfiles")
    private int numberOfAdultProfiles;

    @SerializedName("numberOfChildProfiles")
    private int numberOfChildProfiles;

    @SerializedName("maxNumberOfProfiles")
    private int maxNumberOfProfiles;

    @SerializedName("maxNumberOfAdultProfiles")
    private int maxNumberOfAdultProfiles;

    public int getNumberOfProfiles() {
        return numberOfProfiles;
    }

    public void setNumberOfProfiles(int numberOfProfiles) {
        this.numberOfProfiles = numberOfProfiles;
    }

    public int getNumberOfAdultProfiles() {
        return numberOfAdultProfiles;
    }

    public void setNumberOfAdultProfiles(int numberOfAdultProfiles) {
        this.numberOfAdultProfiles = numberOfAdultProfiles;
    }

    public int getNumberOfChildProfiles() {
        return numberOfChildProfiles;
    }

    public void setNumberOfChildProfiles(int numberOfChildProfiles) {
        this.numberOfChildProfiles = numberOfChildProfiles;
    }

    public int getMaxNumberOfProfiles() {
        return maxNumberOfProfiles;
    }

    public int getMaxNumberOfAdultProfiles() {
        return maxNumberOfAdultProfiles;
    }

    /**
     * @return true if maxNumberOfAdultProfiles == numberOfAdultProfiles
     */
    public boolean isMaxNumberOfAdultProfilesReached() {
        // Only exact equality counts: a limit of 4 with 4 adult profiles gives true, and with 3 it
        // gives false.
        return maxNumberOfAdultProfiles == numberOfAdultProfiles;
    }

    public void adjustProfileMetaDataOnEdit(VPProfileType oldType, VPProfileType currentType) {
        // Only a change of type moves a count; the total stays the same because one profile just
        // switches sides.
        if (oldType != currentType) {
            // Example: 2 adults and 1 child, with an adult edited into a child, gives 1 adult and
            // 2 children.
            if(oldType == VPProfileType.adult) {
                numberOfAdultProfiles--;
                numberOfChildProfiles++;
            } else if(oldType == VPProfileType.child) {
                numberOfAdultProfiles++;
                numberOfChildProfiles--;
            }
        }
    }

    public void adjustProfileMetaDataCacheOnCreate(VPProfileType currentType) {
        // Any type that is not adult, null included, is counted as a child.
        if(currentType == VPProfileType.adult)
            numberOfAdultProfiles++;
        else
            numberOfChildProfiles++;

        numberOfProfiles++;
    }

    public void adjustProfileMetaDataOnDelete(VPProfileType oldType) {
        // Mirrors create: a non-adult type, null included, is taken from the child count.
        if(oldType == VPProfileType.adult)
            numberOfAdultProfiles--;
        else
            numberOfChildProfiles--;

        numberOfProfiles--;
    }

}
