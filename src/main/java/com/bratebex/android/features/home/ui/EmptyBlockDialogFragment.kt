/*
 * Shows a non-cancelable full-screen message for a home block with nothing in it, chosen from the
 * navigation arguments, with one button that navigates up. An empty callback swallows back
 * presses, so the button is the way out.
 */
package com.bratebex.android.features.home.ui

import blocks.EmptyBlockDialogFragmentArgs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bratebex.android.R
import com.bratebex.network.dto.BlockStyle as BlockType

import databinding.FragmentDialogBinding

open class EmptyBlockDialogFragment : DialogFragment() {
  lateinit var binding: FragmentDialogBinding
  /**
   * Holds navigation arguments despite its name; blockType and selectService are read from it.
   */
  val viewModel by navArgs<EmptyBlockDialogFragmentArgs>()

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.messageText.setText(
      when (viewModel.blockType) {
        BlockType.WATCHING_STARRED,
        BlockType.CHILDREN_WATCHING -> R.string.empty_watchlist
        BlockType.STARRED_LIST -> R.string.empty_starred_list
        else -> if (viewModel.selectService) R.string.please_select_service else R.string.empty_block
      }
    )
    binding.actionButton.apply { setOnClickListener { findNavController().navigateUp() } }
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.Theme_BratebexTV)
    isCancelable = false
    // Tied to this fragment's lifecycle, the empty callback consumes back presses only while the
    // dialog exists.
    requireActivity().onBackPressedDispatcher.addCallback(this) { }
  }
}
