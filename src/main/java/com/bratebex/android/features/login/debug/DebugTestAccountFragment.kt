/*
 * Shows a leanback guided step that lists every TestAccount value as an action. Picking one
 * reports it to the listener and then closes the guided steps. Action ids are the positions in the
 * same array, so a click maps back to its account by plain indexing.
 */
package com.bratebex.android.features.login.debug

import accounts.TestAccount
import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.bratebex.android.features.settings.debug.DebugBaseStepFragment

class DebugTestAccountFragment : DebugBaseStepFragment() {

    interface TestAccountListener {
        fun onTestAccountSelected(testAccount: TestAccount)
    }

    var listener: TestAccountListener? = null

    private val testAccounts = TestAccount.values()

    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        // Ids count up from 0 in enum order, so the id of each action equals that account's index
        // in testAccounts.
        var actionId: Long = 0
        testAccounts.forEach {
            actions.add(
                GuidedAction.Builder(context)
                    .id(actionId++)
                    .title(it.title)
                    .build()
            )
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance("Test accounts", "", null, null)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        action?.let { guidedAction ->
            val testAccount = testAccounts[guidedAction.id.toInt()]
            listener?.onTestAccountSelected(testAccount)
            finishGuidedStepSupportFragments()
        }
    }
}
