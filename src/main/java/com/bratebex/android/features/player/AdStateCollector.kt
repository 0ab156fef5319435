/*
 * Switches the player controls between ad mode and normal mode on each playback state emission.
 * When the model carries an ad state, the controls presenter is flagged as ad playing, and the
 * glue's first and second primary actions and its first to third secondary actions are passed to p
 * on the row adapters. Otherwise the flag is cleared and the glue restores both action rows.
 */
package com.bratebex.android.features.player

import androidx.leanback.widget.d_2
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.logging2.Logger
import playback.PlayerControlsPresenter

class AdStateCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: PlayerFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so any emission that is not a PlaybackStateModel throws and ends
        // the collection.
        val model = value as PlaybackStateModel
        Logger.log("Ad state: " + model.adState, null)
        // A null ad state means no ad is running.
        if (model.adState != null) {
            val glue = fragment.playerGlue
            val presenter = glue.e
            (presenter as? PlayerControlsPresenter)?.setAdPlaying(true)
            val primaryActions = glue.d.f
            (primaryActions as? d_2)?.apply {
                p(glue.firstPrimaryAction)
                p(glue.secondPrimaryAction)
            }
            val secondaryActions = glue.d.g
            (secondaryActions as? d_2)?.apply {
                p(glue.firstSecondaryAction)
                p(glue.secondSecondaryAction)
                p(glue.thirdSecondaryAction)
            }
        } else {
            val glue = fragment.playerGlue
            (glue.e as? PlayerControlsPresenter)?.setAdPlaying(false)
            glue.restorePrimaryActions()
            glue.restoreSecondaryActions()
        }
    }
}
