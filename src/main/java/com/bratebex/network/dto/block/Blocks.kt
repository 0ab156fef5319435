/*
 * Wraps the _embedded block list from a response. getBlockList returns null when either the
 * wrapper or its list is missing.
 */
package com.bratebex.network.dto.block

import com.google.gson.annotations.SerializedName
data class Blocks(@SerializedName("_embedded") private val embedded: EmbeddedBlocks?) {

    fun getBlockList(): List<Block>? = embedded?.blockList

    data class EmbeddedBlocks(@SerializedName("bratebex:blocks") internal val blockList: List<Block>?)
}
