package com.bratebex.android.features.home.ui

import blocks.EmptyBlockClickListener

import speech.TextAnnouncer

import android.os.Bundle
import android.view.View

import com.bratebex.android.R

class EmptyMyListBlockDialogFragment : EmptyBlockDialogFragment() {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      messageText.also {
        // Replaces whatever message the superclass chose for the block type, and reads the shown
        // text aloud.
        it.setText(R.string.empty_starred_list)
        TextAnnouncer.announce(it.text.toString(), false)
      }
      actionButton.also {
        // Replaces the superclass's navigate-up click handler.
        it.setOnClickListener(EmptyBlockClickListener(0, this@EmptyMyListBlockDialogFragment))
      }
    }
  }
}
