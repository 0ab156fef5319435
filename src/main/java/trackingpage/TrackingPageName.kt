package trackingpage

/**
 * Tracking page names (pageData.name) of pages that name themselves rather than their section, in
 * the hyphenated form of the other tracking values.
 */
enum class TrackingPageName(val value: String) {
    WHOS_WATCHING("whos-watching"),
    WINTER_CHAT("winter-chat"),
    PREMIER_LEAGUE_CHAT("premier-league-chat"),
}
