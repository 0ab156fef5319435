/*
 * Key under _embedded that VPTextBlock's deserializer reads the description from.
 */
@file:JvmName("VPTextBlockKt")

package com.bratebex.android.vc2.model.block

const val KEY_DESCRIPTION = "description"
