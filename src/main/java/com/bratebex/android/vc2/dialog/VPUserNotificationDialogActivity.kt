/*
 * Builds the notification dialog with Hilt wired by hand. The component manager supplies the
 * generated component, the context-available listener injects the view model factories once, and
 * Hilt's activity factory wraps the default view model factory. onCreate reads the item, starts
 * observing the encrypted user data and builds an AlertDialog whose action buttons both go through
 * runAction. Any dismissal finishes the activity unless it is already finishing.
 */
package com.bratebex.android.vc2.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.activity.viewModels
import app.dialog.AlertDialogInjector
import app.dialog.DispatchingLambda
import app.dialog.UserNotificationFactoryProvider
import app.notification.CallToActionHandler
import app.resources2.StringResources
import app.viewmodel.ViewModelFactories
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.login.EncryptedUserData
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import pelvalio.PelvaLioViewModel

/**
 * Shows one user notification (extra "args.user.notification.item") as a dialog: its title and
 * text, and its first two call-to-action items as buttons, which CallToActionHandler runs. Tapping
 * an action finishes with RESULT_OK, closing the dialog without one finishes with RESULT_CANCELED.
 */
class VPUserNotificationDialogActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @Inject
    lateinit var viewModelFactoryLookup: ViewModelFactories

    /** Encrypted user data for the share links of the actions; the session user id when null. */
    var userData: EncryptedUserData? = null

    /**
     * Lazy, so the component manager is only made on the first generatedComponent call, once the
     * activity exists.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    private val pelvaLioViewModel: PelvaLioViewModel by viewModels(factoryProducer = UserNotificationFactoryProvider(this))

    /**
     * Guards the injection so it runs at most once per instance, even if the listener fires again.
     */
    private var injected = false

    init {
        // ComponentActivity dispatches this listener inside its onCreate before super returns, so
        // the @Inject field is set before the rest of onCreate runs.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as AlertDialogInjector).inject(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * View models requested without their own factory are created through Hilt's activity factory,
     * which falls back to the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra finishes at once, so the code after this check can rely on a non-null
        // item.
        val item = IntentCompat.getParcelableExtra(intent, EXTRA_ITEM, UserNotificationItem::class.java)
        if (item == null) {
            finish()
            return
        }
        // The encrypted user data, once fetched, goes with the actions' share links.
        pelvaLioViewModel.exposedEncryptedUserData.observe(this, DispatchingLambda(this, 0)::invoke)
        val actions = item.callToActionItems
        val builder = AlertDialog.Builder(this)
            .setTitle(item.title)
            .setMessage(item.body)
            .setOnDismissListener { if (!isFinishing) finish() }
        val primary = actions.getOrNull(0)
        if (primary != null) {
            builder.setPositiveButton(primary.title) { _, _ -> runAction(item, primary) }
        }
        val secondary = actions.getOrNull(1)
        if (secondary != null) {
            builder.setNegativeButton(secondary.title) { _, _ -> runAction(item, secondary) }
        } else {
            // With fewer than two actions, the negative slot becomes a plain close button; its
            // null listener only dismisses the dialog.
            builder.setNegativeButton(getString(StringResources.close), null)
        }
        builder.show()
    }

    private fun runAction(item: UserNotificationItem, action: CallToActionItem) {
        // Passes whatever userData holds when the button is tapped, null included.
        CallToActionHandler.handleAction(this, item, action, userData, false)
        // The result is set before finish so the caller receives RESULT_OK; the dismiss that
        // follows then skips its own finish.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_ITEM = "args.user.notification.item"
    }
}
