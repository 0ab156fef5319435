/*
 * Shows a debug screen that lists fixed environments and one editable custom URL row, then
 * restarts the app against the chosen one. Tapping a fixed row goes through onGuidedActionClicked,
 * which maps the row id to a base URL. Finishing an edit of the custom row goes through
 * onGuidedActionEditedAndProceed instead. Both paths end in restartWithEnvUrl, which writes the
 * URL into the shared UserInfo.debugChangeEnvUrl before it launches HomeActivity.
 */
package com.bratebex.android.features.settings.debug

import android.content.Intent
import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.network.features.login.UserInfo

class DebugSettingsChangeEnvFragment : DebugBaseStepFragment() {
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(
            GuidedAction.Builder(context).apply {
                // These ids must match the branches in onGuidedActionClicked and
                // onGuidedActionEditedAndProceed; id 3 is handled only in the latter.
                id(4L)
                title("Short clips")
            }.build(),
        )
        actions.add(
            GuidedAction.Builder(context).apply {
                id(0L)
                title("DEV")
            }.build(),
        )
        actions.add(
            GuidedAction.Builder(context).apply {
                id(1L)
                title("QA")
            }.build(),
        )
        actions.add(
            GuidedAction.Builder(context).apply {
                id(2L)
                title("STAGE")
            }.build(),
        )
        actions.add(
            GuidedAction.Builder(context)
                .apply {
                    id(3L)
                    title("CUSTOM URL")
                    description("https://content.something.pe.si.dev.media.example/")
                    // The description is the editable field: a URL.
                    editable(false)
                    descriptionEditable(true)
                    // Combining the text class with the URI variation asks the keyboard for
                    // URL-style input.
                    descriptionEditInputType(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_URI)
                }.build(),
        )
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            "Change Environment",
            "This can be only set during logged out state",
            null,
            null,
        )

    /**
     * The custom row (id 3) and any other id without a fixed URL return early, so a plain click on
     * them restarts nothing. For example, id 1 selects the QA URL and restarts.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        val url =
            when (action.id) {
                0L -> "https://content.si.dev.media.example"
                1L -> "https://content.qa.dev.media.example"
                2L -> "https://content.stage.media.example"
                4L -> "https://content.short-clips-promos.pe.si.dev.media.example"
                else -> return
            }
        restartWithEnvUrl(url)
    }

    /**
     * Returning ACTION_ID_CURRENT keeps the selection on the edited row instead of moving it to
     * another action.
     */
    override fun onGuidedActionEditedAndProceed(action: GuidedAction?): Long {
        // Only the custom-URL row is read here. A null description becomes the string "null"
        // through toString().
        if (action?.id == 3L) {
            restartWithEnvUrl(action.description.toString())
        }
        return GuidedAction.ACTION_ID_CURRENT
    }

    /**
     * The URL is stored before the activity starts, so HomeActivity can already see it. NEW_TASK
     * together with CLEAR_TASK clears the existing task, including this screen's host, and
     * HomeActivity becomes the new root.
     */
    fun restartWithEnvUrl(environmentUrl: String) {
        UserInfo.debugChangeEnvUrl = environmentUrl
        val intent =
            Intent(requireContext(), HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        startActivity(intent)
    }
}
