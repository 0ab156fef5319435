/*
 * Shows a themed dialog for technical notifications pushed by a shared view model. onCreateView
 * inflates the layout, caches its three views and reads the slide distance. onViewCreated then
 * subscribes to two streams tied to the view lifecycle. Each notification goes to
 * showNotification, which sets the text, records a tracking event, points the action button at
 * that notification and animates the panel in. Each dismissal event runs animateOut, which fades
 * the panel and slides it down, then dismisses the dialog when the animation ends.
 */
package com.bratebex.android.features.evbevia.ui

import app.util2.EventObserver
import app.viewmodel.ViewModelFactories
import tracking.showErrorMessage
import tracking.showMessage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bratebex.android.R
import com.bratebex.network.features.evbevia.data.TechNotification
import com.bratebex.network.features.evbevia.data.TechNotificationType
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingMessageDto
import kotlin.properties.Delegates

class EvbeViaFragment(private val abstractFactory: ViewModelFactories) : DialogFragment() {

    private val args: EvbeViaArgs by navArgs()

    private val notifierViewModel: EvbeViaSharedViewModel by viewModels { abstractFactory.createFactory(this) }

    private var rootLayout: ConstraintLayout? = null
    private var messageView: TextView? = null
    private var actionButton: Button? = null

    /**
     * Assigned in onCreateView before rootLayout; reading it earlier makes the notNull delegate
     * throw IllegalStateException.
     */
    private var notifierHeight: Float by Delegates.notNull()

    fun animateOut(action: Runnable) {
        // notifierHeight is assigned before rootLayout in onCreateView, so a non-null layout here
        // means the height can be read.
        val layout = rootLayout ?: return

        ViewCompat.animate(layout).run {
            alpha(0F)
            // Slides the panel down by the full notifier height while it fades, the reverse of the
            // entrance in showNotification.
            translationY(notifierHeight)
            // The caller's action runs once the animation ends; onViewCreated passes the dismissal
            // here, so the dialog closes after the slide-out.
            withEndAction(action)
            start()
        }
    }

    fun showNotification(notification: TechNotification) {
        // The three account-related types fill one settings template with a link label and a page
        // title. Every other type, TECH_ERROR included, shows the notification's own message as
        // is, which may be null.
        val msg = when (notification.messageType) {
            TechNotificationType.CC_EXPIRED -> getString(
                R.string.vp_tech_notifier_my_settings,
                getString(R.string.vp_tech_notifier_link_update_cc_expired),
                getString(R.string.vp_tech_notifier_page_manage_paywall)
            )
            TechNotificationType.CC_EXPIRING -> getString(
                R.string.vp_tech_notifier_my_settings,
                getString(R.string.vp_tech_notifier_link_update_cc_expiring),
                getString(R.string.vp_tech_notifier_page_manage_paywall)
            )
            TechNotificationType.PACKAGE_REQUIRED -> getString(
                R.string.vp_tech_notifier_my_settings,
                getString(R.string.vp_tech_notifier_link_view_packages),
                getString(R.string.vp_my_packages_package_page_title)
            )
            else -> notification.message
        }

        messageView?.text = msg

        // A null message is still written to the view but is not tracked. TECH_ERROR is recorded
        // as an error with a fixed unknown-error id; every other type is recorded as a plain
        // message with no error id.
        msg?.let { message ->
            if (notification.messageType == TechNotificationType.TECH_ERROR) {
                showErrorMessage(
                    customMessage = message,
                    errorId = VPTrackingErrorDto.ErrorIdType.TECH_NOTIFIER_ERROR_ID_UNKNOWN.type,
                    message = message,
                    tags = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
                    errorType = listOf(VPTrackingErrorDto.ErrorServiceType.TECH_NOTIFIER.type)
                )
            } else {
                showMessage(
                    customMessage = message, errorId = null, message = message,
                    eventType = listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type),
                    messageType = listOf(VPTrackingMessageDto.MessageServiceType.TECH_NOTIFIER.type),
                )
            }
        }

        // Replaced on every notification, so a click reports the notification currently on screen.
        actionButton?.setOnClickListener { notifierViewModel.onActionClicked(notification) }

        rootLayout?.run {
            // Returns the panel to full opacity and its resting position from wherever animateOut
            // left it.
            ViewCompat.animate(this).run {
                alpha(1F)
                translationY(0F)
                start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds its dialog, so it is set here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Bratebex_EvbeVia)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        notifierHeight = resources.getDimension(R.dimen.notifier_height)
        val view = inflater.inflate(R.layout.dialog_tech_notifier, container, false)

        rootLayout = view.findViewById(R.id.notification_root_layout)
        messageView = view.findViewById(R.id.notification_message)
        actionButton = view.findViewById(R.id.notification_action)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they stop when the view and its cached views
        // are destroyed.
        notifierViewModel.notifications.observe(viewLifecycleOwner) { showNotification(it) }
        notifierViewModel.dismissals.observe(viewLifecycleOwner, EventObserver<Any> { animateOut { dismissAllowingStateLoss() } })
    }
}
