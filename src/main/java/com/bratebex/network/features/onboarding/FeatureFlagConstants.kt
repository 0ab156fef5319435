/*
 * Holds the Remote Config key name for the post-signup flow flag.
 */
package com.bratebex.network.features.onboarding

object FeatureFlagConstants {
    const val POST_SIGNUP_FLOW = "post_signup_flow"
}
