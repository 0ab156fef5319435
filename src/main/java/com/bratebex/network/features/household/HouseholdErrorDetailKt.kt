/*
 * Declares the default day count for HouseholdErrorDetail, exposed to Java under this file name.
 */
@file:JvmName("HouseholdErrorDetailKt")

package com.bratebex.network.features.household

const val VERIFICATION_BY_CODE_DEFAULT_DAYS = 14
