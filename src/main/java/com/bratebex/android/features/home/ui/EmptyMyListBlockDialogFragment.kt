package com.bratebex.android.features.home.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController

import com.bratebex.android.R

class EmptyMyListBlockDialogFragment : EmptyBlockDialogFragment() {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      messageText.also {
        // Replaces whatever message the superclass chose for the block type, and reads the shown
        // text aloud.
        it.setText(R.string.empty_starred_list)
        it.announceForAccessibility(it.text)
      }
      actionButton.also {
        // Replaces the superclass's navigate-up click handler.
        // The empty list's button leads back to the home page, to find titles to add.
        it.setOnClickListener {
          this@EmptyMyListBlockDialogFragment.findNavController().popBackStack(R.id.homeFragment, false)
        }
      }
    }
  }
}
