/*
 * One loaded library page: a model per embedded block plus its sections.
 */
package com.bratebex.network.features.mylibrary

import com.bratebex.network.dto.VPSection

data class MyLibraryPageData(
    val myLibraryModel: List<MyLibraryModel>,
    val sections: List<VPSection>?,
)
