/*
 * Public JSON key constant naming the sections entry.
 */
package com.bratebex.android.vc2.model.block

const val KEY_SECTIONS = "bratebex:sections"
