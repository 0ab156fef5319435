/*
 * Hosts the Compose manage-devices page and starts loading the active-device list. When the view
 * is created, and again after a successful re-login, it resets the list flow to Loading and
 * fetches the list, but only when DeviceManagementLinkStore holds a link; otherwise nothing is
 * fetched and the flow keeps its current state.
 */
package app.managedevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope
import app.constants.ActiveDevicesState
import app.constants.fetchActiveDevicesData
import app.constants.ManageDevicesViewModel
import app.content.Page
import app.session.LogoutHandler
import app.theme.AppTheme
import com.bratebex.network.features.managedevices.DeviceManagementLinkStore
import javax.inject.Inject
import kotlinx.coroutines.launch

class ManageDevicesFragment : DeviceHiltFragmentBase<Page>() {

    @Inject
    lateinit var tracker: LogoutHandler

    val viewModel: ManageDevicesViewModel by viewModels()

    override fun onReloginSuccess() {
        DeviceManagementLinkStore.deviceManagementLink?.let {
            // Set before the fetch so the page shows loading first.
            viewModel._activeDevicesFlow.value = ActiveDevicesState.Loading
            viewModel.fetchActiveDevicesData(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        AppTheme {
            ManageDevicesContent(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onReloginSuccess()
    }
}
