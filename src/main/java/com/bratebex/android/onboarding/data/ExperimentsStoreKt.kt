/*
 * Declares a kept string identifier, reached from Java through ExperimentsStoreKt.
 */
@file:JvmName("ExperimentsStoreKt")

package com.bratebex.android.onboarding.data

import androidx.annotation.Keep

@Keep
const val MY_LIST_BLOCK_ID: String = "9e7760a3-180c-4b29-8128-15450701eb44"
