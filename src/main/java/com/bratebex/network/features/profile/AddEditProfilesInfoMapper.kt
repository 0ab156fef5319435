/*
 * Converts a nullable profile response DTO into an AddEditProfilesInfo. Missing scalar values
 * become empty strings or false, and list entries that cannot form a Profile are dropped.
 */
package com.bratebex.network.features.profile

import app.function.Mapper

class AddEditProfilesInfoMapper : Mapper<GetAddEditProfilesDto?, AddEditProfilesInfo> {

    /** Profiles without an id or without an owner flag are skipped. */
    override fun map(value: GetAddEditProfilesDto?): AddEditProfilesInfo {
        // A null value still yields a result: a profile with blank strings and false flags, plus
        // an empty list.
        return AddEditProfilesInfo(
            profile = AddEditProfile(
                id = value?.data?.id ?: "",
                avatarId = value?.data?.avatarId ?: "",
                isRestricted = value?.data?.isRestricted ?: false,
                isOwner = value?.data?.isOwner ?: false,
                name = value?.data?.name ?: "",
                type = value?.data?.type ?: "",
                language = value?.data?.language ?: ""
            ),
            profiles = value?.embedded?.profiles?.map { item ->
                val profileName = item.data?.name ?: ""
                // The nested lets return null when data, id or isOwner is missing, and
                // filterNotNull then removes those entries. For example, three items where one
                // lacks an id yield two profiles.
                item.data?.let { profileData ->
                    profileData.id?.let { profileId ->
                        val profileType = profileData.type ?: ""
                        // A missing avatar chain falls back to an empty URL rather than skipping
                        // the item.
                        val avatarUrl = item.embedded?.avatar?.data?.url ?: ""
                        // isRestricted turns null into false through == true, whereas a null
                        // isOwner drops the whole item.
                        profileData.isOwner?.let { owner ->
                            Profile(
                                profileId,
                                owner,
                                profileName,
                                avatarUrl,
                                profileData.avatarId ?: "",
                                language = profileData.language ?: "",
                                type = profileType,
                                isRestricted = profileData.isRestricted == true
                            )
                        }
                    }
                }
            }?.filterNotNull() ?: emptyList()
        )
    }
}
