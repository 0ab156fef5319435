/*
 * Shows a frameless dialog whose body is the Compose content OfflineDialogContent, and closes it
 * once the connection comes back. Creating the view also reports a modal no-connection error to
 * ErrorTracker. While the fragment is at least STARTED it collects the injected
 * ConnectionStateManager's state: Connected calls dismiss() and Disconnected leaves the dialog up.
 */
package com.bratebex.android.features.offline.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.R
import com.bratebex.tracking.dto.VPTrackingErrorDto
import connectivity.ConnectionState
import connectivity.ConnectionStateManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.tracking2.ErrorTracker

@AndroidEntryPoint
class OfflineDialogFragment : Hilt_OfflineDialogFragment() {

    @Inject
    lateinit var connectionStateManager: ConnectionStateManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    OfflineDialogContent(this@OfflineDialogFragment)
                }
            }
        }

        // Turns off dismissal by back press and outside touch, so the user cannot close the
        // dialog; the Connected branch below is what dismisses it here.
        isCancelable = false
        return view.rootView.also {
            ErrorTracker.sendErrorEvent(
                getString(R.string.error_title_unknown),
                listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
                VPTrackingErrorDto.ErrorIdType.NO_CONNECTION_ERROR_ID_UNKNOWN.type,
                getString(R.string.error_message_unknown),
                listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is built after onCreate, so the no-frame style and theme set here apply to
        // it.
        setStyle(STYLE_NO_FRAME, R.style.OfflineDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
            // returns, so dismiss() runs only while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                connectionStateManager.connectionState.collectLatest { state ->
                    when (state) {
                        ConnectionState.Disconnected -> Unit
                        ConnectionState.Connected -> dismiss()
                    }
                }
            }
        }
    }
}
