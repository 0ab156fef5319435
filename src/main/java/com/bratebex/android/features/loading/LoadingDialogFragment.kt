/*
 * Shows a loading dialog styled as a progress bar, with an optional message read from the
 * ARG_MESSAGE argument.
 */
package com.bratebex.android.features.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.LoadingDialogBinding

class LoadingDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding: LoadingDialogBinding = LoadingDialogBinding.inflate(inflater, container, false)

        // Without arguments or that key, the layout's own message text stays unchanged.
        arguments?.getString(ARG_MESSAGE)?.let {
            binding.message.text = it
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, android.R.style.Widget_Material_Light_ProgressBar)
    }

    companion object {
        /**
         * Key under which callers put the message string in the fragment's arguments bundle.
         */
        const val ARG_MESSAGE = "arg_message"
    }
}
