package com.bratebex.android.features.household

/** How the household screens write the account's email address: trimmed, in lower case. */
object EmailFormatter {
    fun format(email: String): String = email.trim().lowercase()
}
