package com.bratebex.android.tracking.mappers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The page a screen was opened as, for its page-view tracking: the categories screen hands it to
 * the genre screen under "tracking-page", and the genre screen sends it when its page is shown.
 * section and subSection are the name and id of the section it was opened from.
 */
@Parcelize
data class TrackingPage(
    val section: String? = null,
    val subSection: String? = null,
    val title: String? = null,
    val pageType: String? = null,
) : Parcelable
