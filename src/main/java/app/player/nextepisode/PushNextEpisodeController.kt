package app.player.nextepisode

import android.os.Handler
import android.os.Looper
import android.view.View
import app.logging2.AppLog
import app.network2.ResponseCallback
import app.player.ui.PlayerControlsAnimator
import app.playback.controls.PlayerEventListener
import app.player3.PlayerModel
import app.player3.PlayerViewModel
import app.resources.ViewIds
import app.util.TimeSpan
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import org.json.JSONException
import org.json.JSONObject
import playback.auth.PlaybackAuthState
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Manages the layout that shows up once the next
 * push episode is available for viewing.
 *
 */
class PushNextEpisodeController(
	val viewHolder: PlayerControlsAnimator,
	val playerModel: PlayerModel,
	val playerActivity: VPPlayerActivity,
	val authorization: PlaybackAuthState,
	val playerViewModel: PlayerViewModel
) {

	var nextEpisodeState: TimeSpan? = null

	var nextEpisodeLoaded = false
	var nextEpisodeVisible = false

	var idleTimerShown: Boolean = false

	var nextProduct: VPProduct? = null


	/**
	 * Only a 200 response with a body is parsed; 204 means there is no next episode, and all other
	 * responses and failures are dropped.
	 */
	inner class ProductCallback : ResponseCallback {

		/**
		 * Posts view work to the main looper, since views must be updated on the main thread.
		 */
		private val handler = Handler(Looper.getMainLooper())

		override fun onResponse(response: Response) {
			val code = response.code
			val body = response.body
			if (body != null && response.isSuccessful && code == HttpURLConnection.HTTP_OK) {
				try {
					val json = body.string()
					val nextProductRoot: JSONObject = JSONObject(json).getJSONObject("_embedded")
					val nextProductData = nextProductRoot.getJSONObject("bratebex:product")
					nextEpisodeLoaded = true
					loadNextProduct(nextProductData)

					fun update() {
						updateIdleTimerView(true)
					}
					handler.post({ update() })

				} catch (e: IOException) {
					AppLog.logException(e)
				} catch (e: JSONException) {
					AppLog.logException(e)
				}
			} else {
				// No content: there is no next episode
				if (code == HttpURLConnection.HTTP_NO_CONTENT) {
					playerActivity.onNoNextEpisode()
				}
			}
		}

		override fun onFailure(exception: IOException) {
			// Failures are ignored
		}

	}

	init {
		val clickListener = NextEpisodeClickListener()

		// Poster and buffer views accept taps only when controls and progress are the same view
		// instance; the logo always does.
		if (viewHolder.controlsView === viewHolder.progressView) {
			viewHolder.posterImage?.setOnClickListener(clickListener)
			viewHolder.bufferView?.setOnClickListener(clickListener)
		}
		viewHolder.logoImage?.setOnClickListener(clickListener)
	}

	private fun loadNextProduct(data: JSONObject) {
		try {
			this.nextProduct = VPProduct(data, "")
			val playlink = playerModel.pushNextEpisodeResult?.nextStreamLink
			// An href on the push-next-episode link replaces the product's templated stream;
			// without one the product keeps its own.
			playlink?.href?.let { nextProduct?.templatedStream = it }
			AppLog.infoTagged("VPDefaultPushNextEpisodeController", "Creating next product: " + this.nextProduct?.title)

		} catch (e: Exception) {
			AppLog.logException(e)
		}
	}

	/**
	 * updateIdleTimerView updates the state when is visible and show hidden related to idle timer
	 * @param show Trying to show the idle timer view
	 */
	fun updateIdleTimerView(show: Boolean) {

		val time = playerViewModel.lastActivityTime
		if (show && !idleTimerShown) {
			idleTimerShown = true
			if (shouldShowIdleTimerView(time)) {
				playerActivity.onPlayerEvent(PlayerEventListener.PlayerEvent.SHOW_IDLE_TIMER_VIEW, null)
			} else {
				viewHolder.setControlsVisible(true)
			}

		} // Only hide if the idle timer is showing
		else if (!show && idleTimerShown) {
			idleTimerShown = false
			viewHolder.setControlsVisible(false)
		}
	}

	/**
	 * True only when user settings exist, the timer is enabled and more than timer.value
	 * milliseconds passed since last activity; e.g. value 60000 with last activity 61000 ms ago
	 * gives true.
	 */
	private fun shouldShowIdleTimerView(currentActivityTime: Long): Boolean {

		AppLog.warn("shouldShowIdleTimerView()", null)

		val response = authorization.authorizationResponse ?: return false

		// Are user idle settings available, controls the timer
		if (response.hasUserSettings()) {

			/**
			 * Get idle timer data from the user settings
			 */
			val timer = response.userSettings.idleTimer
			// Whether the idle timer is enabled
			val enabled = timer.enabled

			if (enabled) {
				// This stores the time span allowed without user actions
				val available = timer.value

				/**
				 * Has the idle time been exceeded
				 */
				return System.currentTimeMillis() - currentActivityTime > available
			}
		}
		return false
	}

	inner class NextEpisodeClickListener : View.OnClickListener {
		override fun onClick(view: View) {
			// Closing marks the countdown finished and clears the product, so play taps are
			// ignored until another product loads.
			if (view.id == ViewIds.layout_push_next_episode_player_close) {
				// Reset the next episode state
				nextEpisodeState?.let {
					it.isFinished = true
					it.isPaused = false
					it.isRunning = false
				}
				// Dismiss the next episode screen and clear current product
				nextProduct = null
				nextEpisodeLoaded = false
				nextEpisodeVisible = false

				playerActivity.setNextEpisodeLayoutVisible(false)

				updateIdleTimerView(false)

			} else if (view.id == ViewIds.layout_push_next_episode_player_play_button && nextEpisodeLoaded) {
				playerActivity.playNextEpisode(true)
			}
		}

	}

}
