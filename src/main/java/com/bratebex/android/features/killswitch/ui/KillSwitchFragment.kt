/*
 * Shows a blocking dialog built from a KillSwitchItem passed through navigation arguments; the
 * item's string resource ids supply the title, description and button text. The view is inflated
 * and the item read in onCreateView. onViewCreated then fills the texts, reports the message to
 * MessageTracker and sets both buttons to finish the host activity. onCreate makes the dialog
 * non-cancelable and consumes back presses, so the dialog is left through the buttons, which
 * finish the activity.
 */
package com.bratebex.android.features.killswitch.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.bratebex.network.features.killswitch.models.KillSwitchItem
import com.bratebex.tracking.dto.VPTrackingMessageDto
import databinding.KillSwitchBinding
import killswitch.KillSwitchFragmentArgs
import app.logging2.Logger
import tracking.MessageTracker

class KillSwitchFragment : DialogFragment() {

    private lateinit var binding: KillSwitchBinding
    private val args: KillSwitchFragmentArgs by navArgs()
    /**
     * Resolved from the arguments on first access, which is the log call in onCreateView.
     */
    private val killSwitchItem: KillSwitchItem by lazy {
        args.killSwitchItem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = KillSwitchBinding.inflate(inflater, container, false)
        Logger.d(":::: killSwitchItem [$killSwitchItem]", null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = resources.getString(killSwitchItem.titleResId)
        val description = resources.getString(killSwitchItem.descriptionResId)
        val buttonText = resources.getString(killSwitchItem.buttonResId)

        binding.title.text = title
        binding.description.text = description
        // Runs each time the view is created, so a recreated view reports the same message again.
        MessageTracker.trackMessage(title, null, description, listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type), listOf(VPTrackingMessageDto.MessageServiceType.DIALOG.type))
        binding.button.apply {
            setOnClickListener {
                requireActivity().finish()
            }
            text = buttonText
            // Gives the main button focus as soon as the view is set up.
            requestFocus()
        }
        binding.button0.setOnClickListener { requireActivity().finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, android.R.style.Widget_Material_Light)

        isCancelable = false
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back presses are consumed while the kill switch is shown.
        }
    }
}
