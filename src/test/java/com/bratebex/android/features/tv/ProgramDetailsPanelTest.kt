/*
 * Opens the program details guided step with a PlayableProgram argument and clicks its first
 * action. The test expects that same object to be published in programToPlay on the
 * activity-scoped MyProfileViewModel. InjectingTestApp supplies an application whose
 * dagger-android injector does nothing, so fragments that inject themselves can be created without
 * a component.
 */
package com.bratebex.android.features.tv

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.android.features.tv.view.MyProfileViewModel
import com.bratebex.android.features.tv.view.ProgramDetailsPanelStepFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV app's fragments are injected through dagger-android; this one has nothing to inject. */
class InjectingTestApp : Application(), HasAndroidInjector {
    /**
     * The injector ignores its target, so every inject call succeeds without setting anything.
     */
    override fun androidInjector() = AndroidInjector<Any> { }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingTestApp::class)
class ProgramDetailsPanelTest {

    @Test
    fun watchOnChannelHandsTheProgramToTheGuide() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the step is added, so the guided step inflates with Leanback
        // styling.
        activity.setTheme(androidx.leanback.R.style.Theme_Leanback)
        val start = DateTime(2026, 12, 16, 20, 0)
        val program = PlayableProgram(
            "channel-1", "News", start, start.plusMinutes(30), "Today's news",
            null, null, null, null, null, "{}", 0
        )
        val panel = ProgramDetailsPanelStepFragment().apply {
            // The fragment receives the program under the key_program argument.
            arguments = bundleOf("key_program" to program)
        }
        GuidedStepSupportFragment.addAsRoot(activity, panel, android.R.id.content)
        // Runs the add transaction now so the actions exist before the first one is read.
        activity.supportFragmentManager.executePendingTransactions()

        val watch = panel.actions.first()
        assertEquals("Watch on channel", watch.title)
        panel.onGuidedActionClicked(watch)

        // ViewModelProvider(activity) returns the activity-scoped instance, which is the one the
        // panel must have written to.
        val guide = ViewModelProvider(activity)[MyProfileViewModel::class.java]
        // assertSame requires the very object that was passed in, not an equal one.
        assertSame(program, guide.programToPlay.value!!.content)
    }
}
