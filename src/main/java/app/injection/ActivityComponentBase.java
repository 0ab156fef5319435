/*
 * Declares an abstract type with no body that unites many feature injector interfaces with Hilt's
 * fragment view model entry point and the GeneratedComponent marker. The interfaces cover
 * timeline, categories, genre, library, sections, language, devices, onboarding, search, profile
 * selection, schedule, downloads, login and others. One implementation of this type can then act
 * as the injector for every one of those screens, with each interface contributing its own inject
 * methods.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponent;
import app.managedevices.DeviceFragmentInjector;
import app.download.StorageInfoFragmentInjector;
import app.download.OfflineFragmentInjector;
import app.download.DownloadInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.language.LanguageInjector;
import app.mylibrary.MyLibraryFragmentInjector;
import app.mylibrary.MyLibraryInjector;
import app.onboarding.WelcomeFragmentInjector;
import app.player3.PlayerListenerRegistrar;
import app.allabex.AllaBexFragmentInjector;
import app.profile.select.AddProfileCallback;
import app.profile.select.DeleteProfileCallback;
import app.profile.select.EditProfileCallback;
import app.profile.select.ProfileSelectCallback;
import app.profile.select.ProfileSelectInjector;
import app.onboarding.profile.ProfilesInjector;
import app.schedule.CategoryInjector;
import app.schedule.ComponentInjector;
import app.schedule.ContentInjector;
import app.schedule.ItemInjector;
import app.schedule.ScheduleFragmentInjector;
import app.schedule.WidgetInjector;
import app.sections.SectionsInjector;
import app.tvgrid.DialogInjector;
import app.tvgrid.ProgramFragmentInjector;
import app.tvgrid.SettingsFragmentInjector;
import settings.FragmentInjectCallback;

/**
 * Adds no members of its own. Any concrete subclass must implement every abstract method of these
 * interfaces, so listing another interface here adds methods that the subclass has to supply.
 */
public abstract class ActivityComponentBase implements app.timeline.FragmentInjector, app.categories.FragmentInjector, app.genre.FragmentInjector, MyLibraryInjector, MyLibraryFragmentInjector, SectionsInjector, LanguageInjector, household.InjectedFragmentComponent, DeviceFragmentInjector, WelcomeFragmentInjector, ProfilesInjector, com.bratebex.android.search.ui.FragmentInjector, ProfileSelectCallback, AddProfileCallback, EditProfileCallback, ProfileSelectInjector, DeleteProfileCallback, DialogInjector, SettingsFragmentInjector, ProgramFragmentInjector, welcome.ComponentInjector, login.FragmentInjector, StorageInfoFragmentInjector, OfflineFragmentInjector, DownloadInjector, app.schedule.FragmentInjector, ComponentInjector, ScheduleFragmentInjector, ItemInjector, CategoryInjector, WidgetInjector, ContentInjector, FragmentInjectCallback, app.di.fragment.FragmentInjector, PlayerListenerRegistrar, AllaBexFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
