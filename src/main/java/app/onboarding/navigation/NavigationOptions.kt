package app.onboarding.navigation

import androidx.navigation.NavOptions

/**
 * How a step screen opens the screen of the journey's next step: the nav options of that
 * navigation, none by default.
 */
class NavigationOptions(val navOptions: NavOptions? = null)
