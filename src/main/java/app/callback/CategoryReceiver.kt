package app.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the consent SDK's broadcast for one consent category (the action is the category id,
 * C0001-C0004) and records its status (1 = given) in ConsentManager, then hands the updated
 * consents to the registered consent handler.
 */
class CategoryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val groupId = intent?.action ?: return
        ConsentManager.updateGroupConsent(intent.getIntExtra("OT_CONSENT_STATUS", -1), groupId)
        ConsentManager.consentPreferences?.invoke(ConsentManager.consents)
    }
}
