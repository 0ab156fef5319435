package app.profile

data class ProfileData2(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val isSelected: Boolean,
    val isChildProfile: Boolean
) {
    /**
     * The printed name is ProfileData, which differs from the class name.
     */
    override fun toString(): String =
        "ProfileData(id=$id, name=$name, avatarUrl=$avatarUrl, isSelected=$isSelected, isChildProfile=$isChildProfile)"
}
