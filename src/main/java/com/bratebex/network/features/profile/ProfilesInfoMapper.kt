/*
 * Turns a nullable profiles response into ProfilesInfo, keeping only entries that have both an id
 * and an owner flag. Missing text fields become empty strings, a missing restricted flag becomes
 * false, and missing counts become 0. The result is never null, even for a null input.
 */
package com.bratebex.network.features.profile

import app.function.Mapper

class ProfilesInfoMapper : Mapper<GetProfilesDto?, ProfilesInfo> {

    override fun map(value: GetProfilesDto?): ProfilesInfo {
        val embedded = value?.embedded
        val profiles =
            if (
                embedded != null &&
                embedded.profiles != null
            ) {
                // Each entry builds a list of zero or one profile, so flatMap drops skipped
                // entries without leaving nulls.
                embedded.profiles.flatMap {
                    buildList {
                        val name = it.data?.name ?: ""
                        val id = it.data?.id
                        val type = it.data?.type ?: ""
                        val embeddedProfiles = it.embedded
                        val avatar = embeddedProfiles?.avatar
                        // The avatar URL comes from the entry's embedded avatar, not from its
                        // data; a null anywhere along that chain yields an empty string.
                        val url = avatar?.data?.url ?: ""
                        val isOwner = it.data?.isOwner
                        val language = it.data?.language ?: ""
                        val restricted = it.data?.isRestricted ?: false
                        val avatarId = it.data?.avatarId ?: ""

                        // Profiles without an id or owner flag are skipped
                        val profile = id?.let { profileId ->
                            isOwner?.let { owner ->
                                Profile(
                                    id = profileId,
                                    isOwner = owner,
                                    name = name,
                                    avatarUrl = url,
                                    avatarId = avatarId,
                                    language = language,
                                    type = type,
                                    isRestricted = restricted
                                )
                            }
                        }

                        profile?.let { add(it) }
                    }
                }
            } else {
                listOf()
            }

        // The counts come from the top-level data rather than the list size, so they can differ
        // from profiles.size when entries are skipped. A null input gives 0 and 0, which
        // isProfileNumberLimitReached treats as reached.
        val numberOfProfiles = value?.data?.numberOfProfiles ?: 0
        val maxNumberOfProfiles = value?.data?.maxNumberOfProfiles ?: 0
        return ProfilesInfo(profiles, numberOfProfiles, maxNumberOfProfiles)
    }

}
