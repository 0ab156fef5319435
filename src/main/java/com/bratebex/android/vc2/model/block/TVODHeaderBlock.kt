/*
 * A header block built from explicit values, which fills VPBlock's remaining constructor arguments
 * with null.
 */
package com.bratebex.android.vc2.model.block

class TVODHeaderBlock(
        id: String,
        type: String,
        title: String,
        profileBlockTitle: String,
        style: String,
        styles: MutableList<String>,
        index: Int
) : VPBlock(id, type, title, profileBlockTitle, style, styles, null, index, null, null, null, null, null)
