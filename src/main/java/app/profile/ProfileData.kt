package app.profile

data class ProfileData(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val isSelected: Boolean,
    val isChildProfile: Boolean
) {
    /**
     * Prints the same text as the toString a data class of this name generates.
     */
    override fun toString(): String =
        "ProfileData(id=$id, name=$name, avatarUrl=$avatarUrl, isSelected=$isSelected, isChildProfile=$isChildProfile)"
}
