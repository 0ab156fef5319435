/*
 * Lists the tracking event types, each paired with the event name string in eventName. A
 * constant's name does not always match its string: KIDS_FEATURE_BOX_CLICK sends
 * "childrens_feature_box_click", STREAM_ENDS sends "stream_end", and
 * UI_INTERACTION_SEARCH_CONTENT_FRAME puts "frame" before "content". The wire name therefore has
 * to come from eventName, not from the constant name.
 */
package com.bratebex.tracking.data

import androidx.annotation.Keep

@Keep
enum class VPTrackingEvent(val eventName: String) {
    UI_INTERACTION("ui_interaction"),
    UI_INTERACTION_BLOCK("ui_interaction_block"),
    UI_INTERACTION_CONTENT("ui_interaction_content"),
    UI_INTERACTION_PLAYER("ui_interaction_player"),
    BLOCK_CLICK("block_click"),
    /**
     * The "_CLICK" suffix is dropped in the string here, and also for
     * FEATURE_BOX_NAVIGATION_CLICK.
     */
    BLOCK_NAVIGATION_CLICK("block_navigation"),
    FEATURE_BOX_CLICK("feature_box_click"),
    KIDS_FEATURE_BOX_CLICK("childrens_feature_box_click"),
    FEATURE_BOX_NAVIGATION_CLICK("feature_box_navigation"),
    LOGIN_START("login_start"),
    LOGIN_SUCCESS("login_success"),
    LOGIN_ERROR("login_error"),
    PAGE_VIEW("page_view"),
    VIEW_DISPLAYED("view_displayed"),
    VIEW_DISPLAYED_CONTENT("view_displayed_content"),
    VIEW_DISPLAYED_SEARCH("view_displayed_search"),
    SEARCH_INITIATED("search_initiated"),
    SEARCH_PERFORMED("search_performed"),
    SEARCH_FILTER("search_filter"),
    SEARCH_CLEARED("search_cleared"),
    SEARCH_ABANDON("search_abandon"),
    STREAM_START("stream_start"),
    STREAM_ENDS("stream_end"),
    STREAM_SESSION_REGENERATION("stream_session_regeneration"),
    PRODUCT_CLICK("product_click"),
    PURCHASE_CONTENT("purchase_content"),
    MESSAGE_DISPLAYED("message_displayed"),
    MESSAGE_DISPLAYED_CONTENT("message_displayed_content"),
    ERROR_DISPLAYED("error_displayed"),
    ERROR_DISPLAYED_CONTENT("error_displayed_content"),
    SELECT_CONTENT("select_content"),
    UI_INTERACTION_SEARCH_CONTENT_FRAME("ui_interaction_search_frame_content"),
    UI_INTERACTION_FRAME_CONTENT("ui_interaction_frame_content"),
    IMPRESSION_BLOCK("impression_block"),
    IMPRESSION_SEARCH("impression_search"),
    INCOMING_LINK("incoming_link"),
    UI_INTERACTION_ELEMENT("ui_interaction_element"),
    IMPRESSION_ELEMENT("impression_element")
}
