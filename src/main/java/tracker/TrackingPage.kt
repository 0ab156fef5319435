package tracker

/** TV pages as tracking names them. */
enum class TrackingPage(val value: String) {
    MANAGE_PROFILES("manage-profiles"),
}

/** TV page sections as tracking names them. */
enum class TrackingSection(val value: String) {
    MANAGE_PROFILES("profiles"),
}
