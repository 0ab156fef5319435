/*
 * Shows either a background video or a background image, driven by the activity-scoped
 * BackgroundViewModel. onCreate registers a playback lifecycle observer, onCreateView stores the
 * binding, and onViewCreated attaches the player to the video view before starting two collectors.
 * The first collector switches between the video view and the crossFader as playback reaches
 * Playing, Ended or Error. The second stops or loads video, or picks an image source for the
 * crossFader.
 */
package com.bratebex.android.features.background

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBackgroundBinding
import views.hide
import views.show
import images.ImageRequest
import kotlinx.coroutines.launch
import app.logging2.Logger
import playback.PlaybackLifecycleObserver
import playback.PlaybackViewModel

private const val TAG = "BackgroundImageFragment"

@AndroidEntryPoint
class BackgroundFragment : Hilt_BackgroundFragment() {

    /**
     * Assigned in onCreateView. Every later access depends on that call having run first.
     */
    private lateinit var binding: FragmentBackgroundBinding
    /**
     * Scoped to the activity, so other parts of the same activity can set the background this
     * fragment shows.
     */
    private val imageViewModel: BackgroundViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each fragment instance has its own playback session.
     */
    private val playbackViewModel: PlaybackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared before the observer is added, so the observer sees this value from its first
        // lifecycle callback.
        playbackViewModel.active = false
        lifecycle.addObserver(PlaybackLifecycleObserver(playbackViewModel))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root view itself.
        val root = FragmentBackgroundBinding.inflate(inflater, null, false)
        binding = root
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before either collector starts, so the load and play calls below render into
        // this view.
        playbackViewModel.session.playerController.attach(binding.backgroundVideo)

        // Hide the video view to unveil the image overlay once the playback is ended or has failed.
        val playbackState = playbackViewModel.session.playerController.playbackState
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector is tied to the fragment's view lifecycle and restarts each time it returns
            // to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                playbackState.collect { state ->
                    when (state.state) {
                        is PlaybackStateModel.State.Error,
                        PlaybackStateModel.State.Ended,
                        -> {
                            binding.backgroundVideo.hide()
                            binding.crossFader.show()
                        }
                        // Any other state leaves both views as they are.
                        PlaybackStateModel.State.Playing -> {
                            binding.backgroundVideo.show()
                            binding.crossFader.hide()
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Update the video or image overlay to display.
        val backgroundState = imageViewModel.backgroundState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Runs only while RESUMED, unlike the STARTED collector above. Pausing cancels it, and
            // resuming collects the flow again.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                backgroundState.collect { background ->
                    when (background) {
                        BackgroundState.None -> {
                            Logger.debug(TAG, "Unload video")
                            playbackViewModel.session.playerController.stop()
                            binding.backgroundVideo.hide()
                            binding.crossFader.show()
                        }
                        is BackgroundState.Video -> {
                            Logger.debug(TAG, "Loading video")
                            // Visibility is not changed here. The video view appears once the
                            // first collector sees Playing.
                            playbackViewModel.session.playerController.load(background.url)
                            playbackViewModel.session.playerController.play()
                        }
                        is BackgroundState.Image -> {
                            val request = background.request
                            // Sources are tried in order: primarySource, secondarySource,
                            // drawableRes, then colorRes. For example, a request with only
                            // colorRes set loads a solid ColorDrawable. A request with nothing set
                            // just shows the crossFader with its current content.
                            when {
                                request.primarySource != null -> loadBackground(request.primarySource)
                                request.secondarySource != null -> loadBackground(request.secondarySource)
                                request.drawableRes != null -> {
                                    val drawable = ContextCompat.getDrawable(requireContext(), request.drawableRes)
                                    // If getDrawable returns null, nothing is loaded and the
                                    // crossFader keeps its current content.
                                    if (drawable != null) loadBackground(drawable)
                                }
                                request.colorRes == null -> binding.crossFader.show()
                                else -> {
                                    val color = ContextCompat.getColor(requireContext(), request.colorRes)
                                    loadBackground(ColorDrawable(color))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Typed Any so that image sources and Drawables share one path. A failed load hides the
     * crossFader and a successful one shows it.
     */
    private fun loadBackground(background: Any) {
        Logger.debug(TAG, "Loading background")
        binding.crossFader.loadImage(
            image = background,
            onFailure = { binding.crossFader.hide() },
            onSuccess = { binding.crossFader.show() },
        )
    }

    /**
     * Each value is handled by one branch of the background collector in onViewCreated.
     */
    sealed interface BackgroundState {
        data object None : BackgroundState
        data class Image(val request: ImageRequest) : BackgroundState
        data class Video(val url: Uri) : BackgroundState
    }
}
