/*
 * Lists five HTTP request methods as enum constants.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep enum class Method {
  GET,
  OPTIONS,
  PUT,
  POST,
  DELETE,
}
