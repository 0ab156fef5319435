package pages

/** TV pages as tracking names them. */
enum class PageType(val trackingName: String) {
    LIBRARY("library"),
    SPORTS_RIGHTS("sports-rights"),
}
