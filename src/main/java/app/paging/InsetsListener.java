/*
 * Reacts to window inset changes on a program cell. When any of the four system window insets
 * differs from those stored on the program adapter, it stores the new insets, recomputes the
 * horizontal offsets, lays the cell out for the current UI state and reapplies the vertical
 * offset. The insets are consumed in every case.
 */
package app.paging;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.databinding2.ProgramCellBinding;
import app.tvguide.TvGuideUiState;

public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final ProgramAdapter adapter;
    public final ProgramCellBinding binding;
    public final int cellWidth;
    public final int horizontalMargin;

    public InsetsListener(ProgramAdapter adapter, ProgramCellBinding binding, int cellWidth, int horizontalMargin) {
        this.adapter = adapter;
        this.binding = binding;
        this.cellWidth = cellWidth;
        this.horizontalMargin = horizontalMargin;
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Compares each side separately, so a change in a single inset triggers the relayout,
        // while repeated identical insets do nothing.
        if (adapter.windowInsets.getSystemWindowInsetLeft() != insets.getSystemWindowInsetLeft()
                || adapter.windowInsets.getSystemWindowInsetRight() != insets.getSystemWindowInsetRight()
                || adapter.windowInsets.getSystemWindowInsetTop() != insets.getSystemWindowInsetTop()
                || adapter.windowInsets.getSystemWindowInsetBottom() != insets.getSystemWindowInsetBottom()) {

            // Stored on the shared adapter, so later binds and state changes in every cell use
            // these insets.
            adapter.windowInsets = insets;

            // With a cell width of 200, a margin of 16 and a right inset of 48, offsetR is 264;
            // with a left inset of 0, offsetL is 200.
            final int offsetR = (cellWidth + horizontalMargin) + adapter.windowInsets.getSystemWindowInsetRight();
            final int offsetL = cellWidth + adapter.windowInsets.getSystemWindowInsetLeft();

            // Channel-list states shift the cell right by offsetL, the plain states keep it at 0,
            // and all of them get the right margin; any other state leaves the horizontal layout
            // unchanged.
            switch ((TvGuideUiState) adapter.viewModel.uiState.getValue()) {
                case MOVING_CHANNEL_LIST: case PLAYING_CHANNEL_LIST: case LOADING_CHANNEL_LIST: {
                    ProgramAdapter.applyHorizontalLayout(binding, offsetL, offsetR, false);
                    break;
                } case MOVING: case PLAYING: case LOADING: {
                    ProgramAdapter.applyHorizontalLayout(binding, 0, offsetR, false);
                    break;
                }
            }
            adapter.applyVerticalOffset(binding, 0, false);
        }
        // Consumed insets are not passed on to the view's children.
        return insets.consumeSystemWindowInsets();
    }

}
