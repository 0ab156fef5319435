/*
 * Describes one UI tracking event as a mutable holder of seven optional attributes: free copy text
 * plus six fields typed by the nested enums. Every field defaults to null, so callers set only the
 * attributes that apply. Each enum constant carries a lowercase string in its value property, and
 * code that reports an event must read value rather than name, because the two often differ
 * (USER_MENU is "main-menu"). As a data class with var properties, equals and hashCode cover all
 * seven fields, so reassigning a field changes them after the object has gone into a hash-based
 * set or map.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

/**
 * Defines attributes to be tracked per asset: overlay, modal content.
 */
@Keep
data class VPTrackingUiDto(

        var copy: String? = null,

        var location: Location? = null,

        @Keep
        var type: Type? = null,

        var action: Action? = null,

        var asset: Asset? = null,

        var interaction: Interaction? = null,

        var element: Element? = null
) {
    /**
     * Tells where on screen the event happened. Most strings are hyphenated forms of the constant
     * name, but not all: WHOSWATCHING_PAGE gives "whos-watching", and both KIDS_FEATURE_BOX
     * entries give unhyphenated strings that start with "childrens".
     */
    enum class Location(val value: String) {
        HOME_SCREEN("home-screen"),
        ALLABEX("allabex"),
        BLOCK("block"),
        BLOCK_FRAME("block-frame"),
        FEATUREBOX_FRAME("featurebox-frame"),
        KIDS_FEATURE_BOX_BG("childrensfeatureboxbackground"),
        KIDS_FEATURE_BOX("childrensfeaturebox"),
        MODAL("modal"),
        PLAYER("player"),
        PRODUCT("product"),
        OVERLAY("overlay"),
        OVERLAY_ACTION_SHEET("overlay-action-sheet"),
        PRODUCT_PAGE("product-page"),
        VIEW("view"),
        EDIT_PROFILE_MENU("edit-profile-menu"),
        CREATE_PROFILE_MENU("create-profile-menu"),
        SPORTS_RIGHTS_MENU("sports-rights-menu"),
        WHOSWATCHING_PAGE("whos-watching"),
        PROFILES_MENU("profiles-menu"),
        SPORT_TABLEAU("sport-tableau"),
        PROFILE_AVATAR_MENU("profile-avatar-menu"),
        BELOW_SEARCH_BAR("below-search-bar"),
        LIVE_PLAYER_BLOCK("live-player-block"),
        DOWNLOADS("downloads"),
        /**
         * The string is "main-menu" and has no form of the word "user", so a search for this
         * constant in reported data must use the string.
         */
        USER_MENU("main-menu"),
        ACTION_SHEET("action-sheet"),
        PROMO_BLOCK("promo-block"),
        MID_CENTER_VIEW("mid-center-view"),
        FRAME("frame"),
        SECTION_NAVIGATION_MENU("section-navigation-menu"),
        SKIP_BUTTON("skip-button"),
        /**
         * The four rating-button locations join the adjective without a hyphen ("verybad-button",
         * "verygood-button"), while BAD and GOOD have no prefix.
         */
        VERY_BAD_BUTTON("verybad-button"),
        BAD_BUTTON("bad-button"),
        GOOD_BUTTON("good-button"),
        VERY_GOOD_BUTTON("verygood-button"),
        TEMPORARY_CODE_MAIL("temporary-code-mail"),
        TEMPORARY_CODE_MODAL("temporary-code-modal"),
        BACK_SKIP_BUTTON("backskip-button"),
        SPORTS_TABLEAU_FILTER("sports-tableau-filter"),
        SPORT_TABLEAU_DATE_SELECTOR("sport-tableau-date-selector")
    }

    /**
     * Tells how the event was triggered: by a user gesture, by the hardware back key, or by the
     * app itself (AUTO_SYSTEM). Each of the five strings is distinct.
     */
    enum class Interaction(val value: String) {
        CLICK("click"),
        LONG_PRESS("long-press"),
        HARDWARE_BACK("hardware-back"),
        SWIPE("swipe"),
        AUTO_SYSTEM("auto-system")
    }

    /**
     * Tells the kind of control involved. Some strings also appear in other enums (BLOCK is
     * "block" here and in Location, Asset and Element), so a string means something only together
     * with the field it was read from.
     */
    enum class Type(val value: String) {
        ALLABEX_MINI_PLAYER("minimised-allabex-player"),
        /**
         * Gives "back-arrow-button", while Action.ALLABEX_BACK gives "back-to-previous": the two
         * same-named constants emit different strings.
         */
        ALLABEX_BACK("back-arrow-button"),
        BLOCK("block"),
        PLAY("play"),
        INFO("i-icon"),
        SWIPE("swipe"),
        BUTTON("button"),
        ADD_RATE_UP_BUTTON("thumb-up-button"),
        ADD_RATE_DOWN_BUTTON("thumb-down-button"),
        STAR_ICON("star-button"),
        PLUS_ICON("plus-button"),
        CHECKMARK_ICON("checkmark-button"),
        BACK("back-icon"),
        SEARCH_FILTER("search-filter"),
        HERO_IMAGE("hero-image"),
        RATE_BUTTON("rate-button")
    }

    /**
     * Strings repeat within this enum: ONBOARDING_PROFILE_ADD and PROFILE_ADD both give "add", and
     * SEND_EMAIL and TEMPORARY_CODE_SEND_EMAIL both give "send-email". Such constants are unequal
     * in Kotlin but identical once reduced to value, so mapping a string back to an Action yields
     * more than one match.
     */
    enum class Action(val value: String) {
        BACK_TO_CREDITS("back-to-credits"),
        CUEPOINT_REACHED("reached-credit-cue-point"),
        BRING_TO_FOREGROUND("bring-to-foreground"),
        DOWNLOAD("download"),
        SHOW("show"),
        HIDE("hide"),
        SHARE("share"),
        SELECT("select"),
        ALLABEX_BACK("back-to-previous"),
        PLAY("play"),
        LOCK("lock"),
        UNLOCK("unlock"),
        END("end"),
        FILTER("filter"),
        LINK("link"),
        PRODUCT("product"),
        ARTICLE("article"),
        /**
         * This string has a space where the others use hyphens: "show more".
         */
        SHOW_MORE("show more"),
        NAVIGATE_RIGHT("navigate-right"),
        NAVIGATE_LEFT("navigate-left"),
        /**
         * NAVIGATE_UP and NAVIGATE_DOWN give camel-case strings ("navigateUp", "navigateDown").
         * NAVIGATE_UP_ and NAVIGATE_DOWN_ further down give "navigate-up" and "navigate-down", so
         * choose the constant by the exact string wanted.
         */
        NAVIGATE_UP("navigateUp"),
        NAVIGATE_DOWN("navigateDown"),
        ADD_RATE_UP("add-rate-up"),
        ADD_RATE_DOWN("add-rate-down"),
        ADD_STAR("add-star"),
        DELETE_STAR("delete-star"),
        ADD_TO_LIST("add-to-list"),
        REMOVE_FROM_LIST("remove-from-list"),
        REMOVE_RATE_UP("remove-rate-up"),
        REMOVE_RATE_DOWN("remove-rate-down"),
        SKIP("skip"),
        ONBOARDING_MY_LIST_SELECTED("onboarding-my-list-selected"),
        ONBOARDING_MY_LIST_UNSELECTED("onboarding-my-list-unselected"),
        ONBOARDING_FINISH("finish"),
        ONBOARDING_SELECT("onboarding-select"),
        ONBOARDING_UNSELECT("onboarding-unselect"),
        /**
         * The ONBOARDING_PROFILE_ strings are bare verbs such as "add", "edit", "save" and
         * "delete", with no onboarding prefix.
         */
        ONBOARDING_PROFILE_ADD("add"),
        ONBOARDING_PROFILE_EDIT("edit"),
        PROFILE_ENABLE_CHILD("enable-child-user-profile"),
        PROFILE_DISABLE_CHILD("disable-child-user-profile"),
        ONBOARDING_PROFILE_ENABLE_RESTRICTED_USER("enable-restricted-user-profile"),
        ONBOARDING_PROFILE_DISABLE_RESTRICTED_USER("disable-restricted-user-profile"),
        ONBOARDING_PROFILE_SAVE("save"),
        ONBOARDING_PROFILE_DELETE("delete"),
        ONBOARDING_PROFILE_CANCEL_EDIT("cancel-edit"),
        ONBOARDING_PROFILE_CONFIRM_DELETE("confirm-delete"),
        ONBOARDING_PROFILE_CANCEL_DELETE("cancel"),
        SKIP_PRELIMINARIES("skip-preliminaries"),
        /**
         * PROFILE_ADD, PROFILE_SAVE, PROFILE_DELETE, PROFILE_CONFIRM_DELETE,
         * PROFILE_CANCEL_CONFIRM and PROFILE_CANCEL_EDIT repeat the strings of the
         * ONBOARDING_PROFILE_ entries above. In the reported action, onboarding and ordinary
         * profile events look the same; only other fields of the DTO can tell them apart.
         */
        PROFILE_ADD("add"),
        PROFILE_SAVE("save"),
        PROFILE_DELETE("delete"),
        PROFILE_CONFIRM_DELETE("confirm-delete"),
        PROFILE_CANCEL_CONFIRM("cancel"),
        PROFILE_CANCEL_EDIT("cancel-edit"),
        PROFILE_CANCEL_CREATE("cancel-create"),
        CONTINUE("continue"),
        TABLEAU_TAB("tableau-tab"),
        WINTER_TALKS_TAB("winter-talks-tab"),
        OPEN("open"),
        SPORT_EVENT_RACES_TAB("sports-event-races-tab"),
        FILTER_DATE("filter-date"),
        NAVIGATE_BACK("navigate-back"),
        NAVIGATE_FORWARD("navigate-forward"),
        NAVIGATE_LIVE_TODAY("navigate-live-today"),
        NAVIGATE_UP_("navigate-up"),
        NAVIGATE_DOWN_("navigate-down"),
        FILTER_CONTENT("filter-content"),
        RESUME_PROGRESS("resume-progress"),
        RESTART_PROGRESS("restart-progress"),
        GO_TO_PAGE("goto-page"),
        REMOVE("remove"),
        SPORT_EVENT_STANDINGS_TAB("sports-event-standings-tab"),
        SORT_CLOSEST_MATCH("sort-closest-match"),
        SORT_RELEASE_DATE("sort-release-date"),
        SORT_MOST_POPULAR("sort-most-popular"),
        SORT_RECENTLY_ADDED("sort-recently-added"),
        TOGGLE_MYLIBRARY_DOWNLOADS_EDIT("toggle-mylibrary-downloads-edit"),
        SET_NOTIFICATION("set-notification"),
        REMOVE_NOTIFICATION("remove-notification"),
        BACK_TO_TOP("back-to-top"),
        MUTE("mute"),
        UNMUTE("unmute"),
        GO_TO_BEGINNING("go-to-beginning"),
        GO_TO_LIVE("go-to-live"),
        CLOSE("close"),
        SEND_EMAIL("send-email"),
        LOGOUT("log-out"),
        CLOSE_APP("close-app"),
        SURVEY_SKIP("survey-skip"),
        SURVEY_SELECT("survey-select"),
        /**
         * The three TEMPORARY_CODE_ actions give the same strings as SEND_EMAIL, LOGOUT and OPEN.
         * The temporary-code context therefore shows only through other fields, such as
         * Location.TEMPORARY_CODE_MODAL or Asset.TEMPORARY_CODE_MAIL.
         */
        TEMPORARY_CODE_SEND_EMAIL("send-email"),
        TEMPORARY_CODE_LOG_OUT("log-out"),
        TEMPORARY_CODE_OPEN("open")
    }

    /**
     * Tells what the event concerns. ONBOARDING_PROFILE and PROFILE both give "profile". The MENU_
     * entries give bare section names, so MENU_START and START both give "start". The trailing
     * comma after the last entry is legal Kotlin.
     */
    enum class Asset(val value: String) {
        CLIENT("client"),
        CONTENT("content"),
        PRODUCT("product"),
        OVERLAY("overlay"),
        ACTION_SHEET("action-sheet"),
        PLAYER("player"),
        ONBOARDING("onboarding"),
        INFORMATION("information"),
        ONBOARDING_PROFILE("profile"),
        FEATUREBOX("featurebox"),
        VIEW("view"),
        PROFILE("profile"),
        AVATAR("profiles-avatar"),
        PROFILES("profiles"),
        SPORTS_RIGHTS_ITEM("sports-rights-item"),
        BLOCK("block"),
        SPORT_TABLEAU("sport-tableau"),
        SORT_MENU("sort-menu"),
        DOWNLOADS("downloads"),
        MENU_ITEM("menu-item"),
        SOUND_BUTTON("sound-button"),
        REWARDS("rewards"),
        MENU_SEARCH("search"),
        MENU_START("start"),
        MENU_SERIES("series"),
        MENU_MOVIES("movies"),
        MENU_SPORT("sport"),
        MENU_KIDS("kids"),
        MENU_STORE("store"),
        MENU_CHANNELS("channels"),
        MENU_LIBRARY("library"),
        MENU_SETTINGS("settings"),
        MENU_NEWS("news"),
        MENU_CATEGORIES("categories"),
        UPDATE_BRATEBEX_HOUSEHOLD("update-bratebex-household"),
        CHECKOUT("checkout"),
        READ_MORE_HOUSEHOLD("read-more-household"),
        VERIFICATION_MAIL("verification-mail"),
        ACCOUNT("account"),
        TV_IS_PART_OF_HOUSEHOLD("tv-is-part-of-household"),
        START("start"),
        DEVICE_VERIFICATION_MODAL("device-verification-modal"),
        MODAL("modal"),
        TEMPORARY_CODE_MAIL("temporary-code-mail"),
        TEMPORARY_CODE_MODAL("temporary-code-modal"),
        SURVEY("survey"),
        CONFIRMATION_SURVEY("confirmation-survey"),
        GENRE_PAGE("genre-page"),
        FILTER("filter"),
        SPORT_TABLEAU_BLOCK("sport-tableau-block"),
        SPORT_TABLEAU_FILTER("sport-tableau-filter"),
        /**
         * These strings do not follow their constant names: LOG_OUT_ALL gives
         * "log-out-all-devices-modal", and LOG_OUT_DEVICE gives just "device".
         */
        MANAGE_DEVICES_LOG_OUT_ALL("log-out-all-devices-modal"),
        MANAGE_DEVICES_LOG_OUT_DEVICE("device"),
        MANAGE_DEVICES_ALL_DEVICES("all-devices"),
        MANAGE_DEVICES("manage-devices"),
    }

    /**
     * Icon strings, several of which match strings in other enums. INFO_ICON's "i-icon" equals
     * Type.INFO and Element.INFO_ICON, and PLUS_BUTTON and CHECKMARK_BUTTON share their strings
     * with Type and Element entries.
     */
    enum class Icon(val value: String) {
        PLAY_TEXT("play-icon"),
        CLIENT_ICON("client-icon"),
        STAR_TEXT("star-icon"),
        PLUS_TEXT("plus-icon"),
        CHECKMARK_TEXT("checkmark-icon"),
        BACK_ARROW_CLICK_TEXT("back-arrow"),
        RATED_THUMB_UP_TEXT("thumb-up-icon"),
        RATED_THUMB_DOWN_TEXT("thumb-down-icon"),
        HERO_IMAGE("hero-image"),
        /**
         * The string is "resume", which does not derive from the constant name.
         */
        IDLE_TIMER_TEXT("resume"),
        BLOCK_CONTENT_FRAME("block-content-frame"),
        PROFILE_NAME_LABEL("profile-name"),
        /**
         * NONE is a real constant with the string "none". It is different from leaving a field
         * null.
         */
        NONE("none"),
        INFO_ICON("i-icon"),
        FRAME("frame"),
        ICON_SOUND("icon-sound"),
        PLUS_BUTTON("plus-button"),
        CHECKMARK_BUTTON("checkmark-button"),
        MINIMISED_PLAYER_ITEM("minimised-player-item"),
        TEMPORARY_CODE("watch-with-temporary-code"),
        MANAGE_DEVICES("manage-devices"),
    }

    /**
     * Names the specific control touched. Several pairs share one string: SAVE_PROFILE_BUTTON and
     * PROFILE_SAVE_BUTTON, DELETE_PROFILE_BUTTON and PROFILE_DELETE_BUTTON,
     * CONFIRM_DELETE_PROFILE_BUTTON and PROFILE_CONFIRM_DELETE, CANCEL_DELETE_PROFILE_BUTTON and
     * PROFILE_CANCEL_CONFIRM, and APP_BAR_UP and BACK_ICON. Either member of a pair produces the
     * same report.
     */
    enum class Element(val value: String) {
        PLAYER("player"),
        CLIENT_ICON("client-icon"),
        BUTTON("button"),
        PRODUCT_BUTTON("product-button"),
        ADD_PROFILE_BUTTON("add-profile-button"),
        EDIT_PROFILE_ICON("edit-profile-icon"),
        /**
         * The string is "profile-icon", without the "select" in the constant name.
         */
        SELECT_PROFILE_ICON("profile-icon"),
        CHILD_PROFILE_TOGGLE_BUTTON("child-profile-toggle-button"),
        RESTRICTED_PROFILE_TOGGLE_BUTTON("restricted-profile-toggle-button"),
        SAVE_PROFILE_BUTTON("save-profile-button"),
        DELETE_PROFILE_BUTTON("delete-profile-button"),
        /**
         * The string drops the word "profile": "cancel-edit-button".
         */
        CANCEL_EDIT_PROFILE_BUTTON("cancel-edit-button"),
        CANCEL_CREATE_PROFILE_BUTTON("cancel-create-button"),
        CONFIRM_DELETE_PROFILE_BUTTON("confirm-delete-button"),
        CANCEL_DELETE_PROFILE_BUTTON("cancel-button"),
        FEATUREBOX("featurebox"),
        FRAME("frame"),
        SEARCH_FILTER("search-filter"),
        PLAY_BUTTON("play-button"),
        MORE_INFO_BUTTON("more-info-button"),
        SHARE_BUTTON("share-button"),
        HERO_IMAGE("hero-image"),
        RESUME_BUTTON("resume-button"),
        REMOVE_BUTTON("remove-button"),
        PLUS_BUTTON("plus-button"),
        LOCK_ICON("lock-icon"),
        DOWNLOAD_BUTTON("download-button"),
        PROFILES_AVATAR_ITEM("profiles-avatar-item"),
        PROFILE_SAVE_BUTTON("save-profile-button"),
        PROFILE_DELETE_BUTTON("delete-profile-button"),
        PROFILE_CONFIRM_DELETE("confirm-delete-button"),
        PROFILE_CANCEL_CONFIRM("cancel-button"),
        /**
         * Gives "back-icon", the same string as BACK_ICON below and Type.BACK.
         */
        APP_BAR_UP("back-icon"),
        HARDWARE_BACK_BUTTON("hardware-back-button"),
        SPORTS_RIGHTS_MENU_ITEM("sports-rights-menu-item"),
        CALENDAR_DATE_ITEM("calendar-date-item"),
        SIDEBAR_DATE_ITEM("sidebar-date-item"),
        BLOCK("block"),
        DROPDOWN("dropdown"),
        TABLEAU_BUTTON("tableau-button"),
        SEARCH_SORT_DROPDOWN("search-sort-dropdown"),
        INFO_ICON("i-icon"),
        LIVE_BUTTON("live-button"),
        START_FROM_BEGINNING_BUTTON("start-from-beginning-button"),
        TOGGLE_DOWNLOADS_EDIT_BUTTON("toggle-downloads-edit-button"),
        MENU_ITEM("menu-item"),
        FORWARD_ICON("forward-icon"),
        BACK_ICON("back-icon"),
        LIVE_TODAY_ITEM("live-today-item"),
        TABLEAU_ITEM("tableau-item"),
        NOTIFICATION_BUTTON("notification-button"),
        ACTION_SHEET_ITEM("action-sheet-item"),
        THUMB_UP_BUTTON("thumb-up-button"),
        THUMB_DOWN_BUTTON("thumb-down-button"),
        PLAY_ICON("play-icon"),
        SEE_ALL_BUTTON("see-all-button"),
        SOUND_BUTTON("sound-button"),
        CHECKMARK_BUTTON("checkmark-button"),
        MINIMISED_PLAYER_ITEM("minimised-player-item"),
        BACK_ARROW_BUTTON("back-arrow-button"),
        /**
         * GREY_CTA_BUTTON and GRAY_CTA_BUTTON below are separate constants with different strings,
         * "grey-cta-button" and "gray-cta-button". Nothing here merges them.
         */
        GREY_CTA_BUTTON("grey-cta-button"),
        RED_CTA_BUTTON("red-cta-button"),
        GRAY_CTA_BUTTON("gray-cta-button"),
        SKIP_BUTTON("skip-button"),
        /**
         * The four image elements join the adjective without a hyphen, like the matching Location
         * buttons: "verybad-image" and "verygood-image".
         */
        VERY_BAD_IMAGE("verybad-image"),
        BAD_IMAGE("bad-image"),
        GOOD_IMAGE("good-image"),
        VERY_GOOD_IMAGE("verygood-image"),
        BACK_SKIP_BUTTON("backskip-button"),
        FILTER_BUTTON("filter-button"),
        /**
         * SPORT_TABLEAU_FILTER_ITEM and SPORT_FILTER_ITEM give distinct strings, so each reports
         * separately.
         */
        SPORT_TABLEAU_FILTER_ITEM("sport-tableau-filter-item"),
        SPORT_FILTER_ITEM("sport-filter-item"),
        DATE_SELECTOR_ITEM("date-selector-item")
    }
}
