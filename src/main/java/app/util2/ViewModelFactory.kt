/*
 * Builds a ViewModel of type T from a SavedStateHandle.
 */
package app.util2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelFactory<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
  }
