package com.bratebex.android.features.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.app.PlaybackSupportFragment
import com.bratebex.android.R
import databinding.PlayerBinding

/**
 * The binding is only set in onCreateView, so reading it before that point throws for an
 * uninitialized lateinit property.
 */
public abstract class BasePlayerFragment : PlaybackSupportFragment() {

    protected var posterView: ImageView? = null
    lateinit var binding: PlayerBinding

    protected var controlsContainer: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val containerView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        binding = PlayerBinding.inflate(inflater, containerView, false)
        // Index 0 makes this the first child, so it draws beneath any views the superclass placed
        // in the same container.
        containerView?.addView(binding.root, 0)
        val root = binding.root
        // Only the controls container and the poster are kept; the other lookups discard their results.
        root.findViewById<ViewGroup>(R.id.player_info)
        controlsContainer = root.findViewById<ViewGroup>(R.id.player_controls)
        controlsContainer?.findViewById<ImageView>(R.id.image_profile)
        controlsContainer?.findViewById<TextView>(R.id.text_hourglass)
        posterView = root.findViewById(R.id.poster)
        controlsContainer?.findViewById<ImageView>(R.id.channel_image)
        return containerView
    }

    // Overridden to do nothing, so the base class never shows the controls by itself.
    final override fun tickle() {
    }

    /**
     * Shows or hides the playback controls, with or without their animation.
     */
    protected fun setControlsOverlayVisible(visible: Boolean, runAnimation: Boolean) {
        if (visible) showControlsOverlay(runAnimation) else hideControlsOverlay(runAnimation)
    }
}
