/*
 * Closed set of three singleton welcome-screen variants, so a when over it can be exhaustive.
 */
package com.bratebex.network.features.onboarding.model

sealed class WelcomeViewType {
    object STEPS : WelcomeViewType()
    object DETAILED : WelcomeViewType()
    object DEFAULT : WelcomeViewType()
}
