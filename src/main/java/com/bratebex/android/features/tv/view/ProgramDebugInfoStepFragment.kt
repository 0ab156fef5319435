/*
 * Shows one read-only guided step with the raw data of the PlayableProgram passed under
 * key_program.
 */
package com.bratebex.android.features.tv.view

import android.os.Bundle

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction

import com.bratebex.android.R
import com.bratebex.android.features.tv.models.PlayableProgram

import java.util.ArrayList

class ProgramDebugInfoStepFragment : GuidedStepSupportFragment() {
    private lateinit var program: PlayableProgram

    override fun onCreate(bundle: Bundle?) {
        // The program must be set before super.onCreate, because the guided step's onCreate calls
        // onCreateActions, which reads program.rawData; a missing argument throws
        // IllegalArgumentException.
        val parcelable = arguments?.getParcelable<PlayableProgram>("key_program") ?: throw IllegalArgumentException("ProgramDebugInfoStepFragment was started without an PlayableProgram in the arguments")
        program = parcelable
        super.onCreate(bundle)
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Bratebex_Leanback_GuidedStepTheme_HideBackground
    }

    public override fun onCreateActions(
        list: MutableList<GuidedAction>,
        bundle: Bundle?,
    ) {
        val context = requireContext()
        val builder = GuidedAction.Builder(context)
        builder.id(1L)
        builder.title("Debug info")
        builder.description(program.rawData)
        // Info-only and not focusable, so the item cannot be clicked; the description is multiline
        // so longer raw data can wrap.
        builder.infoOnly(true)
        builder.focusable(false)
        builder.multilineDescription(true)
        list.add(builder.build())
    }
}
