package com.bratebex.android.features.home

import androidx.annotation.IdRes
import com.bratebex.android.R

/**
 * The screens of the TV home's navigation, by destination id, with the name crash reports give
 * them. Destinations not listed are [Unknown], named by their id.
 */
enum class HomeDestination(@IdRes val navigationId: Int, var screenName: String) {
    Home(R.id.homeFragment, "home"),
    Product(R.id.productDetailsFragment, "product"),
    Player(R.id.playerFragment, "player"),
    Settings(R.id.settingsFragment, "settings"),
    MyPages(R.id.myPages, "my-pages"),
    ExitDialog(R.id.exitDialogFragment, "exit-dialog"),
    ConsumptionMode(R.id.consumptionModeFragment, "consumption-mode"),
    KillSwitch(R.id.killSwitchFragment, "kill-switch"),
    Unknown(0, "unknown");

    /** Names the unknown destination after [name] (its id). */
    fun updateName(name: String) {
        screenName = name
    }
}
