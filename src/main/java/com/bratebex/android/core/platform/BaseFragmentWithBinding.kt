package com.bratebex.android.core.platform

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * A base fragment to use that simplifies binding.
 *
 * Extend this fragment class, and assign view binding class in the type parameter.
 *
 * [binding] will then tie to the Android [Fragment] lifecycle.
 */
abstract class BaseFragmentWithBinding<V : ViewBinding> : Fragment() {
    /**
     * Non-null only from onCreateView to onDestroyView; cleared there because the fragment can
     * outlive its view.
     */
    var binding: V? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unchecked: createBinding returns ViewBinding, so a mismatched type fails only where
        // binding is later used as V.
        @Suppress("UNCHECKED_CAST")
        binding = createBinding(inflater, container) as V
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(
            requireNotNull(binding) { "Required value was null." },
            savedInstanceState
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun bindViews(binding: V, savedInstanceState: Bundle?)
}
