package com.bratebex.android.features.settings.debug

import android.content.Intent
import android.os.Bundle
import androidx.leanback.widget.A_2
import androidx.leanback.widget.B_2
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.network.features.login.UserInfo

class DebugSettingsChangeEnvFragment : DebugBaseStepFragment() {
    override fun B0(actions: ArrayList<B_2>, savedInstanceState: Bundle?) {
        actions.add(
            B_2.a_2(context).apply {
                // These ids must match the branches in F0 and G0; id 3 is handled only in G0.
                b = 4L
                c = "Short clips"
            }.f(),
        )
        actions.add(
            B_2.a_2(context).apply {
                b = 0L
                c = "DEV"
            }.f(),
        )
        actions.add(
            B_2.a_2(context).apply {
                b = 1L
                c = "QA"
            }.f(),
        )
        actions.add(
            B_2.a_2(context).apply {
                b = 2L
                c = "STAGE"
            }.f(),
        )
        actions.add(
            B_2.a_2(context)
                .apply {
                    b = 3L
                    c = "CUSTOM URL"
                    d = "https://content.something.pe.si.dev.media.example/"
                }.f()
                .apply {
                    i = 2
                    j = 16
                },
        )
    }

    override fun D0(savedInstanceState: Bundle?): A_2.a_2 =
        A_2.a_2(
            "Change Environment",
            "This can be only set during logged out state",
        )

    override fun F0(action: B_2) {
        val url =
            when (action.a) {
                0L -> "https://content.si.dev.media.example"
                1L -> "https://content.qa.dev.media.example"
                2L -> "https://content.stage.media.example"
                4L -> "https://content.short-clips-promos.pe.si.dev.media.example"
                else -> return
            }
        restartWithEnvUrl(url)
    }

    override fun G0(action: B_2?) {
        // Only the custom-URL row is read here. A null d becomes the string "null" through
        // toString().
        if (action?.a == 3L) {
            val url = action.d
            restartWithEnvUrl(url.toString())
        }
    }

    fun restartWithEnvUrl(environmentUrl: String) {
        // Stored before HomeActivity is started, so the value is already set when the new task
        // begins.
        UserInfo.setDebugChangeEnvUrl(environmentUrl)
        val intent =
            Intent(requireContext(), HomeActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK removes the existing task's activities,
                // leaving HomeActivity as the root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        startActivity(intent)
    }
}
