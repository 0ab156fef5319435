/*
 * Shows the journey's offline screen and passes both the retry tap and every connection change to
 * helpers that get this fragment and its nav controller. The helpers get the fragment itself, so
 * they can reach isConnected.
 */
package com.bratebex.android.onboarding.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.network.NetworkStateLiveData
import app.onboarding.OfflineConnectionObserver
import app.onboarding.OfflineRetryClickListener
import com.bratebex.android.R
import com.bratebex.network.repository.ContentRepository
import dagger.android.support.AndroidSupportInjection

/**
 * Shown while the post-signup journey has no connection; goes back to the step once connected.
 */
class OfflineFragment : Fragment(R.layout.offline_fragment) {

    lateinit var contentRepository: ContentRepository

    /** The last connection state seen; retrying leaves only while connected. */
    var isConnected = false

    /**
     * Lazy because requireActivity throws before attach; one instance serves every view of this
     * fragment.
     */
    private val connectionState by lazy { NetworkStateLiveData(requireActivity().application) }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so contentRepository is set before the fragment goes on.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The listener gets the fragment as well as the controller, so it can read isConnected
        // when the button is tapped.
        view.findViewById<View>(R.id.button_try_again).setOnClickListener(OfflineRetryClickListener(this, navController))
        val observer = OfflineConnectionObserver(this, navController)
        // Observed with the view's lifecycle, so a recreated view does not add a second observer.
        connectionState.observe(viewLifecycleOwner, Observer { event -> observer.invoke(event.content) })
    }
}
