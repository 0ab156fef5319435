/*
 * Shows a modal dialog with a title and description taken from navigation arguments, records a
 * tracking message for it, and offers add-to-list and dismiss buttons. Focus changes and clicks on
 * both buttons go to a view model scoped to the host activity and built by the injected factory.
 * The dialog closes itself when that view model sends a close event.
 */
package com.bratebex.android.features.consumptionmode.ui

import app.logging2.Analytics
import app.util2.EventObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.bratebex.android.features.consumptionmode.data.ConsumptionModeFragmentArgsItem
import com.bratebex.tracking.dto.VPTrackingMessageDto
import consumptionmode.ConsumptionModeFragmentArgs
import consumptionmode.ConsumptionModeViewModel
import databinding.ConsumptionModeBinding
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import app.logging2.Logger
import com.bratebex.android.R
import tracking.MessageTracker.trackMessage as trackDialog

class ConsumptionModeFragment(
    private val abstractFactory: FragmentInjector
) : DialogFragment() {

    private lateinit var binding: ConsumptionModeBinding

    private val args: ConsumptionModeFragmentArgs by navArgs()

    /**
     * The item is read on first use, after navigation has attached the arguments bundle.
     */
    private val argsItem: ConsumptionModeFragmentArgsItem by lazy { args.consumptionModeItem }

    private val analytics = Analytics

    /**
     * Activity scope means the host and other fragments share this instance, and it outlives the
     * dialog's own lifecycle.
     */
    private val viewModel: ConsumptionModeViewModel by activityViewModels { abstractFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        binding = ConsumptionModeBinding.inflate(inflater, container, false)
        Logger.log(":::: consumptionModeItem [$argsItem]", null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            with(argsItem) {
                with(titleText) { this.text = title }
                with(descriptionText) { this.text = description }
                val tracking = listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type)
                // This runs on every onViewCreated, so the display is tracked again whenever the
                // dialog's view is recreated.
                trackDialog(
                    title,
                    null,
                    description,
                    tracking,
                    listOf(VPTrackingMessageDto.MessageServiceType.DIALOG.type)
                )
                with(addToMyListButton) {
                    // An item that is already in the list hides the add button, and GONE also
                    // removes the space it would take in the layout.
                    visibility = if (!addedToMyList) View.VISIBLE else View.GONE
                    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        viewModel.onAddToMyListFocusChanged(hasFocus)
                    }

                    setOnClickListener {
                        viewModel.addToMyList()
                    }
                }

                with(dismissButton) {
                    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        viewModel.onDismissFocusChanged(hasFocus)
                    }

                    setOnClickListener {
                        viewModel.dismiss()
                    }
                }
            }
        }
        // The observer is tied to the view's lifecycle, so it is removed when the dialog view is
        // destroyed rather than kept until the fragment is gone.
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { dismiss() })
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The style has to be set here, before the dialog is built, or it has no effect on that
        // dialog.
        super.onCreate(savedInstanceState)
        // dialog style resource
        setStyle(STYLE_NORMAL, R.style.Theme_Bratebex_ConsumptionMode)
    }
}
