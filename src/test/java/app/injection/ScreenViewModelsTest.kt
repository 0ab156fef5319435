package app.injection

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.allabex.AllaBexViewModel
import app.cast.provider.VPUserProfileViewModel
import app.compose.theme.PlayerSessionViewModel
import app.defaults.FlagViewModel
import app.di.AppModule
import app.di.CommonModule
import app.di.CoreModule
import app.features.marker.ProfilesStabilityMarker
import app.language.LanguageSelectionFragment
import app.mylibrary.MyLibraryContainerFragment
import app.mylibrary.MyLibraryContainerViewModel
import app.mylibrary.MyLibraryViewModel
import app.mylibrary.MyListFragment
import app.player3.PlayerViewModel
import app.runtime.RuntimeModule
import app.schedule.SportSectionFragment
import app.sport.SportViewModel
import app.startup.StartupModule
import app.tasks.TaskConfigModule
import app.tasks.TaskRunnerModule
import app.tasks.TaskStorageModule
import app.tasks.TasksModule
import app.tvgrid.RalraVikFragment
import com.bratebex.network.features.killswitch.di.KillSwitchModule
import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule
import com.bratebex.network.features.onboarding.di.OnboardingNetworkModule
import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel
import com.bratebex.network.features.sport.beacon.BeaconViewModel
import com.bratebex.android.vc2.player.PlayerFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tasks.IntConstantsE
import tasks.IntConstantsF
import usersettings.UserSettingsViewModel

/**
 * The screens get their view models from the factories their injectors set: the sport section,
 * the programme sheet and the language sheet from the activity's factory lookup, the player from
 * the singleton's view model map, the activities and the my-library screens
 * from Hilt's view model map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenViewModelsTest.App::class)
class ScreenViewModelsTest {

    /**
     * Holds the app-wide component and its dagger-android injector as BratebexApplication does
     * (Hilt's fragments and AndroidSupportInjection look them up from the application), built
     * from the modules InjectingApplication builds it from, without the program's start-up.
     */
    class App : Application(), GeneratedComponentManager<Any>, HasAndroidInjector {
        val component by lazy {
            SingletonComponentImpl(
                ProfilesStabilityMarker(), AppModule(), ApplicationContextModule(this), StartupModule(),
                KillSwitchModule(), LocalizationCountryDataModule(), CoreModule(), TaskRunnerModule(),
                TaskStorageModule(), IntConstantsE, IntConstantsF, TasksModule(), TaskConfigModule(),
                OnboardingNetworkModule(), CommonModule(), RuntimeModule()
            )
        }

        override fun generatedComponent(): Any = component

        override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()
    }

    private val singleton = ApplicationProvider.getApplicationContext<App>().component

    /**
     * Hosts the screens as a Hilt activity does: its component is the activity-retained one, and
     * its view models come from Hilt's factory (as AuthorizeBaseActivity's do).
     */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        lateinit var component: ActivityRetainedComponentImpl
        override fun generatedComponent(): Any = component
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    private val host: Host = Robolectric.buildActivity(Host::class.java)
        .also { it.get().component = ActivityRetainedComponentImpl(singleton, FragmentComponentImpl(singleton)) }
        .create().get()

    /** Attaches and creates the screen in the host, which runs its injection. */
    private fun <F : Fragment> created(fragment: F): F = fragment.also {
        host.supportFragmentManager.beginTransaction().add(it, null)
            .setMaxLifecycle(it, Lifecycle.State.CREATED).commitNow()
    }

    @Test
    fun sectionAndSheetsGetTheirViewModelsFromTheFactoryLookup() {
        val sport = created(SportSectionFragment())
        assertTrue(ViewModelProvider(sport, sport.viewModelFactory!!)[SportViewModel::class.java] is SportViewModel)
        assertTrue(ViewModelProvider(sport)[PlayerSessionViewModel::class.java] is PlayerSessionViewModel)

        val programs = created(RalraVikFragment())
        assertTrue(ViewModelProvider(programs, programs.viewModelFactory)[PlayerViewModel::class.java] is PlayerViewModel)

        // The language sheet is injected by the fragment injector of its activity.
        val languages = created(LanguageSelectionFragment())
        FragmentMembersInjector(singleton, host.component).inject(languages)
        assertTrue(
            ViewModelProvider(languages, languages.viewModelFactory)[LanguageSettingsViewModel::class.java]
                is LanguageSettingsViewModel
        )
    }

    @Test
    fun playerGetsItsViewModelsFromTheViewModelMap() {
        // The player injects itself through the application's dagger-android injector; its
        // activity-scoped and own view models come from the factory it gets there.
        val player = created(PlayerFragment())
        val provider = ViewModelProvider(host, player.viewModelFactory)
        assertTrue(provider[PlayerViewModel::class.java] is PlayerViewModel)
        assertTrue(provider[AllaBexViewModel::class.java] is AllaBexViewModel)
        assertTrue(ViewModelProvider(player, player.viewModelFactory)[BeaconViewModel::class.java] is BeaconViewModel)
    }

    @Test
    fun activitiesAndLibraryScreensGetTheirViewModelsFromHilt() {
        // Through the factory the Hilt activities' bases return (BaseNavigationActivity, VPUserProfileActivity).
        val provider = ViewModelProvider(host)
        assertTrue(provider[FlagViewModel::class.java] is FlagViewModel)
        assertTrue(provider[VPUserProfileViewModel::class.java] is VPUserProfileViewModel)
        assertTrue(provider[UserSettingsViewModel::class.java] is UserSettingsViewModel)

        assertTrue(ViewModelProvider(created(MyLibraryContainerFragment()))[MyLibraryContainerViewModel::class.java]
            is MyLibraryContainerViewModel)
        assertTrue(ViewModelProvider(created(MyListFragment()))[MyLibraryViewModel::class.java] is MyLibraryViewModel)
    }
}
