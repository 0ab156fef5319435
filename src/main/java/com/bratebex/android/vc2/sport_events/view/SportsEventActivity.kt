/*
 * Hosts the sports event screens in a navigation graph whose start destination is forced to the
 * calendar fragment. It supplies the toolbar and app bar that fragments look up through
 * ActivityToolbarInterface. The back key and the toolbar home button share navigateBack, which
 * pops the navigation stack unless the calendar is showing, in which case the activity finishes.
 */
package com.bratebex.android.vc2.sport_events.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.AppBarLayout
import com.bratebex.android.R
import ui.BaseActivity
import injection.Injector
import utility.ActivityToolbarInterface

class SportsEventActivity : BaseActivity(), ActivityToolbarInterface {
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)

        setContentView(R.layout.activity_sports_event)
        // The cast throws if the layout has no NavHostFragment with this id.
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.sports_event_nav_graph)
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to its start destination.
        graph.setStartDestination(R.id.sportsCalendarFragment)
        navController.graph = graph
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    private fun navigateBack() {
        // A null current destination compares unequal to the calendar id, so navigateUp is
        // attempted instead of finishing.
        val destinationId: Int? = navController.currentDestination?.id
        if (destinationId != R.id.sportsCalendarFragment) {
            navController.navigateUp()
        } else {
            finish()
        }
    }


    override fun toolbar() : Toolbar {
        return findViewById(R.id.toolbar)
    }

    override fun appBar(): AppBarLayout {
        return findViewById(R.id.appbar)
    }
}
