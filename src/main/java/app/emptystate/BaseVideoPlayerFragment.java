/*
 * Abstract fragment that links a video player screen's lifecycle to a host activity that
 * implements ContextualListener. onAttach keeps the host as playerListener, and onCreate clears
 * the lock and builds a fresh OptionsState. onStart and onStop then report to that listener in
 * pairs. isPlayerLocked checks the lock and shows a toast when it is set. shouldUseLandscapeLayout
 * chooses a layout from orientation, device class and multi-window mode. OptionsState holds the
 * menu flags and the aspect state, and asks the activity to rebuild its options menu.
 */
package app.emptystate;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import app.player.tracks2.TrackPicker;
import app.logging2.AppLog;
import app.playback.controls.ContextualListener;
import app.playback.controls.PlayerEventListener;
import app.player.display.PlayerUiState;
import app.resources2.StringResources;
import logintv.TabletUtilsKt;

public abstract class BaseVideoPlayerFragment extends EmptyStateFragment implements PlayerEventListener {
    public ContextualListener playerListener;
    public TrackPicker settings;
    public OptionsState optionsState;
    public boolean locked;

    public interface PlayerFragmentListener {
        void onLockChanged(boolean locked);

        void onOrientationChanged(int orientation);

        void onPlaybackStopped();
    }

    /**
     * Returns true in portrait, or when a non-tablet is in multi-window mode, and false otherwise.
     * For example, a phone in landscape split screen gives true, while a tablet in landscape split
     * screen gives false. A null activity counts as not being in multi-window mode.
     */
    public boolean shouldUseLandscapeLayout(Configuration configuration) {
        boolean isTablet = TabletUtilsKt.isTablet(requireContext());
        int orientation = configuration.orientation;
        boolean multiWindow = true;
        boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        if (getActivity() == null || !getActivity().isInMultiWindowMode()) {
            multiWindow = false;
        }
        if (portrait || (!isTablet && multiWindow)) {
            return true;
        }
        return false;
    }

    public final boolean isPlayerLocked() {
        // Showing the toast here lets callers use this call directly as a guard before an action.
        if (this.locked) {
            Toast.makeText(getActivity(), getString(StringResources.videoplayer_screen_is_locked), Toast.LENGTH_SHORT).show();
        }
        return this.locked;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a ContextualListener, the cast failure is only logged, and
        // playerListener keeps its previous value, which is null on a first attach.
        try {
            AppLog.warnForTag("b", "OnAttach  called for context " + context);
            this.playerListener = (ContextualListener) context;
        } catch (ClassCastException e) {
            AppLog.logThrowable(new ClassCastException(context.toString() + " must implement VPPlayerFragmentListener"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each creation starts unlocked with a new OptionsState, so any earlier menu flags are
        // dropped.
        this.locked = false;
        this.optionsState = new OptionsState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends onContextualHidden when the fragment starts, and onStop sends the matching
        // onContextualShown, so the host gets one call of each per started period.
        this.playerListener.onContextualHidden(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.playerListener.onContextualShown(this);
    }

    /**
     * As an inner class it reaches the enclosing fragment's activity, which refreshOptionsMenu
     * uses to rebuild the menu.
     */
    public final class OptionsState {
        public final String tag;
        public PlayerUiState menuSettings;
        public boolean shouldShowLanguagePickerOption = false;
        public boolean isLocked = false;

        public OptionsState() {
            // The simple class name serves as the log tag and as the prefix in toString.
            this.tag = OptionsState.class.getSimpleName();
        }

        /** The aspect menu's state (ZoomFit or ZoomFill), kept in menuSettings. */
        public final PlayerUiState getAspectMenuState() {
            return menuSettings;
        }

        public final void setAspectMenuState(PlayerUiState state) {
            menuSettings = state;
        }

        public final void refreshOptionsMenu() {
            BaseVideoPlayerFragment baseVideoPlayerFragment = BaseVideoPlayerFragment.this;
            // Skips invalidation when there is no activity or it is finishing, but the state is
            // logged in both cases.
            if (!(baseVideoPlayerFragment.getActivity() == null || baseVideoPlayerFragment.getActivity().isFinishing())) {
                baseVideoPlayerFragment.getActivity().invalidateOptionsMenu();
            }
            AppLog.warnForTag(this.tag, toString());
        }

        @Override
        public final String toString() {
            return "[" + this.tag + "] ShouldShowLanguagePickerOption=" + this.shouldShowLanguagePickerOption + ", IsLocked=" + this.isLocked;
        }
    }
}
