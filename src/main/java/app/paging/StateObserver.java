/*
 * Moves one program cell when the guide's UI state changes. Each state sets the guideline's
 * opacity, the horizontal layout and the vertical lift. Channel-list states shift the cell right
 * by the cell width plus the left inset, with a right margin of the cell width, the margin and the
 * right inset. Plain states keep the cell at the left edge with just the margin on the right.
 * Loading states lift the cell by loadingOffset. The widths and offsets are those of the bind that
 * created the observer, while the insets are read from the adapter on each change.
 */
package app.paging;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import app.databinding2.ProgramCellBinding;
import app.tvguide.TvGuideUiState;

public final class StateObserver implements Observer {

    public final ProgramAdapter adapter;
    public final ProgramCellBinding binding;
    public final int horizontalMargin;
    /**
     * Zero unless the bound program shows start-over loading, so the loading states lift the cell
     * only for such programs.
     */
    public final int loadingOffset;
    public final int cellWidth;

    public StateObserver(ProgramAdapter adapter, ProgramCellBinding binding, int horizontalMargin, int loadingOffset, int cellWidth) {
        this.adapter = adapter;
        this.binding = binding;
        this.horizontalMargin = horizontalMargin;
        this.loadingOffset = loadingOffset;
        this.cellWidth = cellWidth;
    }

    @Override public void onChanged(Object value) {
        final TvGuideUiState state = (TvGuideUiState) value;
        switch (state) {
            // Fades the guideline out and snaps the cell into the channel-list layout without
            // animation; with a cell width of 200, a margin of 16 and insets left 24 and right 48,
            // the offsets are 224 and 264.
            case MOVING_CHANNEL_LIST: {
                ViewCompat.animate(binding.channelListGuideline).alpha(0f);
                ProgramAdapter.applyHorizontalLayout(binding,
                        cellWidth + (adapter.windowInsets != null ? adapter.windowInsets.getSystemWindowInsetLeft() : 0),
                        (cellWidth + horizontalMargin) + (adapter.windowInsets != null ? adapter.windowInsets.getSystemWindowInsetRight() : 0), false);
                adapter.applyVerticalOffset(binding, 0, false);
                break;
            }
            // The right margin here is the margin alone with no inset, unlike the value used at
            // bind time, and only the vertical reset is animated.
            case MOVING: {
                ViewCompat.animate(binding.channelListGuideline).alpha(0f);
                ProgramAdapter.applyHorizontalLayout(binding, 0, horizontalMargin, false);
                adapter.applyVerticalOffset(binding, 0, true);
                break;
            } case PLAYING_CHANNEL_LIST: {
                ViewCompat.animate(binding.channelListGuideline).setDuration(100).alpha(1F);
                ProgramAdapter.applyHorizontalLayout(binding,
                        cellWidth + (adapter.windowInsets != null ? adapter.windowInsets.getSystemWindowInsetLeft() : 0),
                        (cellWidth + horizontalMargin) + (adapter.windowInsets != null ? adapter.windowInsets.getSystemWindowInsetRight() : 0), true);
                adapter.applyVerticalOffset(binding, 0, false);
                break;
            } case PLAYING: {
                ViewCompat.animate(binding.channelListGuideline).setDuration(100).alpha(1F);
                ProgramAdapter.applyHorizontalLayout(binding, 0, horizontalMargin, true);
                adapter.applyVerticalOffset(binding, 0, false);
                break;
            } case LOADING_CHANNEL_LIST: {
                ViewCompat.animate(binding.channelListGuideline).alpha(1F);
                ProgramAdapter.applyHorizontalLayout(binding,
                        cellWidth + (adapter.windowInsets != null ? adapter.windowInsets.getSystemWindowInsetLeft() : 0),
                        (cellWidth + horizontalMargin) + (adapter.windowInsets != null ? adapter.windowInsets.getSystemWindowInsetRight() : 0), true);
                adapter.applyVerticalOffset(binding, loadingOffset, true);
                break;
            } case LOADING: {
                ViewCompat.animate(binding.channelListGuideline).alpha(1F);
                ProgramAdapter.applyHorizontalLayout(binding, 0, horizontalMargin, true);
                adapter.applyVerticalOffset(binding, loadingOffset, true);
                break;
            }
        }
    }
}
