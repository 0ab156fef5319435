package com.bratebex.network.dto.block

import json.JsonName

data class Blocks(@JsonName("_embedded") private val embedded: EmbeddedBlocks?) {

    /**
     * Null when either the embedded object or its block list is missing.
     */
    fun getBlockList(): List<Block>? = embedded?.blockList

    data class EmbeddedBlocks(@JsonName("bratebex:blocks") internal val blockList: List<Block>?)
}
