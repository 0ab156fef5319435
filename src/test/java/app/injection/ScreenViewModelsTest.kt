package app.injection

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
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
import app.viewmodel.ViewModelFactories
import com.bratebex.network.features.killswitch.di.KillSwitchModule
import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule
import com.bratebex.network.features.onboarding.di.OnboardingNetworkModule
import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel
import com.bratebex.network.features.sport.beacon.BeaconViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tasks.IntConstantsE
import tasks.IntConstantsF
import usersettings.UserSettingsViewModel
import userrating.UserRatingViewModel

/**
 * The screens get their view models from the factories their injectors set: the sport section,
 * the programme sheet and the language sheet from the activity's factory lookup, the player and
 * the product page from the singleton's view model map, the activities and the my-library screens
 * from Hilt's view model map.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenViewModelsTest {

    /** The app-wide component, built from the modules InjectingApplication builds it from. */
    private val singleton = SingletonComponentImpl(
        ProfilesStabilityMarker(), AppModule(),
        ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()), StartupModule(),
        KillSwitchModule(), LocalizationCountryDataModule(), CoreModule(), TaskRunnerModule(), TaskStorageModule(),
        IntConstantsE, IntConstantsF, TasksModule(), TaskConfigModule(), OnboardingNetworkModule(),
        CommonModule(), RuntimeModule()
    )

    /** Hosts the screens as a Hilt activity does: its component is the activity-retained one. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        lateinit var component: ActivityRetainedComponentImpl
        override fun generatedComponent(): Any = component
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
    fun playerAndProductPageGetTheirViewModelsFromTheViewModelMap() {
        // As PlayerFragmentMembersInjector and ProfileSetupFragmentInjector build their factories.
        val factory = ViewModelFactories(ImmutableMap.of(), singleton.createViewModelMap()).createFactory(host)
        val provider = ViewModelProvider(host, factory)
        assertTrue(provider[AllaBexViewModel::class.java] is AllaBexViewModel)
        assertTrue(provider[PlayerViewModel::class.java] is PlayerViewModel)
        assertTrue(provider[BeaconViewModel::class.java] is BeaconViewModel)
        assertTrue(provider[UserRatingViewModel::class.java] is UserRatingViewModel)
    }

    @Test
    fun activitiesAndLibraryScreensGetTheirViewModelsFromHilt() {
        // The factory the Hilt activities' bases return (BaseNavigationActivity, VPUserProfileActivity).
        val activityFactory = DefaultViewModelFactories.getActivityFactory(host, SavedStateViewModelFactory())
        val provider = ViewModelProvider(host, activityFactory)
        assertTrue(provider[FlagViewModel::class.java] is FlagViewModel)
        assertTrue(provider[VPUserProfileViewModel::class.java] is VPUserProfileViewModel)
        assertTrue(provider[UserSettingsViewModel::class.java] is UserSettingsViewModel)

        assertTrue(ViewModelProvider(created(MyLibraryContainerFragment()))[MyLibraryContainerViewModel::class.java]
            is MyLibraryContainerViewModel)
        assertTrue(ViewModelProvider(created(MyListFragment()))[MyLibraryViewModel::class.java] is MyLibraryViewModel)
    }
}
