package com.bratebex.network.dto.block

import com.bratebex.network.Links
import json.FieldName
import app.content2.ModuleLayout

data class ListFeatureboxBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @FieldName("_embedded")
    val embedded: Embedded,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @FieldName("styles")
    override var styles: List<ModuleLayout>,
    @FieldName("_links")
    override var links: Links?,
) : Block {

    /**
     * embedded is non-null, so this always returns the frames list, which may be empty.
     */
    override fun getData(): List<Any> = embedded.frameProducts

    /**
     * Frames come from the "bratebex:frames" key inside "_embedded".
     */
    data class Embedded(@FieldName("bratebex:frames") val frameProducts: List<Any>)
}
