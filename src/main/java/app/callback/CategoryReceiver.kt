package app.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * Receives the consent SDK's per-category broadcasts (action = group id C0001..C0004, extra
 * "OT_CONSENT_STATUS" = 1 given, 0 refused), stores the category's consent and hands the updated
 * list to the registered consent handler on the main thread.
 */
class CategoryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val groupId = intent?.action ?: return
        ConsentManager.updateGroupConsent(intent.getIntExtra("OT_CONSENT_STATUS", -1), groupId)
        Handler(Looper.getMainLooper()).post(DelayedCallbackRunner())
    }
}
