/*
 * Holds the optional changes for a profile edit and can only be made through Builder, since the
 * constructor is private. When EditRemoteProfilesUseCase forms the request, any field left null
 * keeps the original profile's value.
 */
package com.bratebex.network.features.profile

/**
 * Entity class for editing an existing profile
 * @see EditRemoteProfilesUseCase
 */
class EditProfile private constructor(val language: String?, val name: String?, val type: String?,
                                      val avatarId: String?) {

    data class Builder(
        private var language: String? = null,
        private var name: String? = null,
        private var type: String? = null,
        private var avatarId: String? = null
    ) {
        /**
         * Each setter returns the same Builder via apply, so calls can be chained, and a later
         * call for the same field replaces the earlier value.
         */
        fun name(name: String) = apply { this.name = name }
        fun type(type: String) = apply { this.type = type }
        fun language(language: String) = apply { this.language = language }
        fun avatarId(avatarId: String) = apply { this.avatarId = avatarId }

        fun build() = EditProfile(
            language = this.language,
            name = this.name,
            type = this.type,
            avatarId = this.avatarId
        )
    }
}
