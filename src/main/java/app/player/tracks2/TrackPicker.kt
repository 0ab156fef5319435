/*
 * Drives a bottom panel with subtitle and audio track lists. The constructor wires both
 * RecyclerViews to their adapters and sets up the Done action, show and hide slide the panel in
 * and out, and bindMetadata copies the current track lists and selections from a
 * ContentMetadataModel into the adapters. The listener is handed to both adapters and to
 * DoneClickListener.
 */
package app.player.tracks2

import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.episodes.block.AudioTrackAdapter
import app.episodes.block.SubtitleTrackAdapter
import app.resources.AnimatorResources
import app.resources.DimenIds
import app.resources.ViewIds
import com.google.android.flexbox.FlexboxLayoutManager
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import logintv.isTablet

/**
 * Controls the subtitle and audio track picker view.
 */
class TrackPicker(val rootLayout: View, listener: TrackPickerListener) {
    private val subtitleAdapter: SubtitleTrackAdapter = SubtitleTrackAdapter(
        rootLayout.context,
        listener
    )
    private val audioAdapter: AudioTrackAdapter = AudioTrackAdapter(listener)
    /**
     * One instance shared by both lists, which lets findPickerList avoid adding a second spacing
     * decoration to the same list.
     */
    private val spacingDecoration: SpacingItemDecoration = SpacingItemDecoration()

    init {

        // On tablets the Done button is hidden and a click on the whole panel acts as Done;
        // elsewhere only the visible button does.
        if (rootLayout.context.isTablet()) {
            rootLayout.findViewById<TextView>(ViewIds.subs_audio_done).visibility = View.GONE
            rootLayout.setOnClickListener(DoneClickListener(listener, this))
        } else {
            rootLayout.findViewById<TextView>(ViewIds.subs_audio_done).apply {
                visibility = View.VISIBLE
                setOnClickListener(DoneClickListener(listener, this@TrackPicker))
            }
        }

        rootLayout.findPickerList(ViewIds.subs_picker_list).adapter = subtitleAdapter
        rootLayout.findPickerList(ViewIds.audio_picker_list).adapter = audioAdapter
    }

    /**
     * Disables nested scrolling and uses a Flexbox layout manager, so track entries wrap onto
     * several rows rather than scrolling sideways.
     */
    private fun View.findPickerList(id: Int): RecyclerView {
        return findViewById<RecyclerView>(id).also { recyclerView ->
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.rootView.context)
            // A list that already has any decoration gets none added, so spacing is not doubled.
            val itemDecoration = if (recyclerView.itemDecorationCount > 0) {
                null
            } else {
                recyclerView
            }
            itemDecoration?.addItemDecoration(spacingDecoration)
        }
    }

    fun hide() {
        // Lets the parent intercept touches again before the panel leaves.
        rootLayout.parent.requestDisallowInterceptTouchEvent(false)
        rootLayout.animation = AnimationUtils.loadAnimation(rootLayout.context, AnimatorResources.slide_out_bottom).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // The panel stays visible while sliding out and turns GONE only when the animation
            // ends.
            setAnimationListener(HideOnAnimationEndListener(rootLayout))
        }
        rootLayout.startAnimation(rootLayout.animation)
    }

    fun show() {
        rootLayout.animation = AnimationUtils.loadAnimation(rootLayout.context, AnimatorResources.slide_in_bottom).apply {
            interpolator = DecelerateInterpolator()
        }
        rootLayout.startAnimation(rootLayout.animation)
        // Made visible at once, so the slide-in animation is seen from its start.
        rootLayout.visibility = View.VISIBLE
    }

    fun bindMetadata(metadataModel: ContentMetadataModel) {
        val newSubtitlesFound = metadataModel.subtitleList
        // The stored list is replaced, and the adapter fully rebound, only when the new and stored
        // lists hold different sets of tracks.
        subtitleAdapter.tracks.let { subtitlesFound ->
            if (newSubtitlesFound.toSet() != subtitlesFound.toSet()) {
                subtitlesFound.clear()
                subtitlesFound.addAll(newSubtitlesFound)
                subtitleAdapter.notifyDataSetChanged()
            }
        }
        // With no current subtitle language the adapter's off entry is selected.
        subtitleAdapter.selectedTrack.apply {
            val currentSubtitleLangCode = metadataModel.currentSubtitleLanguage
            if (currentSubtitleLangCode != null)
                set(currentSubtitleLangCode)
            else
                set(subtitleAdapter.offTrack)
        }

        val newAudioFound = metadataModel.audioList
        audioAdapter.tracks.let { audioFound ->
            if (audioFound.toSet() != newAudioFound.toSet()) {
                audioFound.clear()
                audioFound.addAll(newAudioFound)
                audioAdapter.notifyDataSetChanged()
            }
        }

        // The current audio language is always selected, even when the lists above did not change.
        audioAdapter.selectedTrack.set(ContentMetadataModel.AudioTrack(metadataModel.currentAudioLanguage))
    }

    /**
     * Hides the view once its animation finishes; the other callbacks do nothing.
     */
    class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation?) {}
    }

    /**
     * Reads the spacing dimension on every call, so each item gets the current resource value.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val spacing = parent.context.resources.getDimensionPixelSize(DimenIds.player_metadata_padding)
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            // With three items, positions 0 and 1 get right spacing and 2 does not; with no
            // adapter itemCount is 0, so every item counts as last.
            val isLast = position >= itemCount - 1
            if (view.visibility != View.GONE && !isLast) {
                outRect.right = spacing
            }
            // Every item gets bottom spacing, including the last and GONE ones.
            outRect.bottom = spacing
        }
    }
}
