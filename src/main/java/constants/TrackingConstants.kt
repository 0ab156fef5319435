package constants

/**
 * Tracking values of the page the user is on, as sent in pageData.type / viewData.type. The
 * strings follow the hyphenated form of the other tracking values ("whos-watching").
 */
enum class PageType(val value: String) {
    WHOS_WATCHING("whos-watching"),
    PLAYER("player"),
    LIBRARY("library"),
    SPORT("sport"),
    SPORTS_RIGHTS("sports-rights"),
    TEMPORARY_CODE("temporary-code"),
    MANAGE_DEVICES("manage-devices"),
    LOG_OUT_ALL_DEVICES_MODAL("log-out-all-devices-modal"),
    TEMPORARY_CODE_EMAIL_SEND_MODAL("temporary-code-email-send-modal"),
    TEMPORARY_CODE_REDEEM_MODAL("temporary-code-redeem-modal"),
}

/** Tracking section ids (sectionData.id). */
enum class SectionId(val value: String) {
    LOADING("loading"),
    PLAYER("player"),
    MANAGE_DEVICES("manage-devices"),
    HOUSEHOLD("household"),
}

/** Tracking section names (sectionData.name). */
enum class SectionName(val value: String) {
    LOADING("loading"),
    MANAGE_DEVICES("manage-devices"),
    HOUSEHOLD("household"),
}

/** Tracking view titles (pageData.title / viewData.title) that no section name resolves to. */
enum class ViewTitle(val value: String) {
    WHOS_WATCHING("Who's Watching"),
    MANAGE_DEVICES("Manage Devices"),
    LOG_OUT_ALL_DEVICES("Log Out All Devices"),
    TEMPORARY_CODE("Temporary Code"),
}
