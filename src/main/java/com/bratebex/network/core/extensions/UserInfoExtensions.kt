/*
 * True only when the account country is exactly the lowercase string "fi".
 */
package com.bratebex.network.core.extensions

import com.bratebex.network.features.login.UserInfo

val UserInfo.isFinnishUser: Boolean
  get() = accountCountry == "fi"
