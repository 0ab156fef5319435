/*
 * Keys under _embedded that VPProductBlock reads the product or article from.
 */
@file:JvmName("VPProductBlockKt")

package com.bratebex.android.vc2.model.block

const val KEY_BRATEBEX_ARTICLE = "bratebex:article"
const val KEY_BRATEBEX_PRODUCT = "bratebex:product"
