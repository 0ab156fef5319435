/*
 * Kind 0 treats the fragment as ManageDevicesFragment, records a log-out-all click, then asks its
 * view model to log out every device. Any other kind treats the fragment as AddProfileFragment and
 * returns its viewModelFactory.
 */
package app.managedevices

import app.constants.logoutAllDevices
import androidx.fragment.app.Fragment
import app.resources2.StringResources
import app.tracking2.TrackingEvents
import com.bratebex.network.features.managedevices.DeviceManagementLinkStore
import com.bratebex.tracking.dto.VPTrackingUiDto

// Kind 0 logs out of all devices; any other kind returns the profile screen's view model factory.
internal class ManageDevicesActionLambda(private val fragment: Fragment, private val kind: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Each branch casts the fragment, so pairing a kind with the wrong fragment type
                // throws ClassCastException.
                with(fragment as app.managedevices.ManageDevicesFragment) {
                    TrackingEvents.trackButtonClick(
                        action = VPTrackingUiDto.Action.LOGOUT,
                        clientElement = getString(StringResources.manage_devices_logout_all),
                        asset = VPTrackingUiDto.Asset.MANAGE_DEVICES_ALL_DEVICES
                    )
                    // The click is tracked before the request; a null logout-all link is sent as
                    // an empty string.
                    viewModel.logoutAllDevices(DeviceManagementLinkStore.logoutAllLink.orEmpty())
                }
                Unit
            }
            else -> {
                with(fragment as com.bratebex.android.onboarding.view.profile.AddProfileFragment) {
                    viewModelFactory
                }
            }
        }
    }
}
