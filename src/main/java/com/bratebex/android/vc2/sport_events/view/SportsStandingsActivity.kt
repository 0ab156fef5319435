/*
 * A single-screen host activity whose content comes from its layout, providing the toolbar and app
 * bar through ActivityToolbarInterface. There is no in-activity navigation, so the back key and
 * the home button both finish the activity directly.
 */
package com.bratebex.android.vc2.sport_events.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.bratebex.android.R
import ui.BaseActivity
import injection.Injector
import utility.ActivityToolbarInterface

class SportsStandingsActivity : BaseActivity(), ActivityToolbarInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        setContentView(R.layout.activity_sports_standings)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun toolbar(): Toolbar {
        return findViewById(R.id.toolbar)
    }

    override fun appBar(): AppBarLayout {
        return findViewById(R.id.appbar)
    }
}
