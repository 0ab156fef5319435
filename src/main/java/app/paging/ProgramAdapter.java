/*
 * Adapter for program cells, with a pagination footer at position 0 when the footer is visible.
 * Binding a program cell sets its program, computes widths and offsets from resources and the
 * stored window insets, and places the cell for the current UI state. It then attaches an insets
 * listener and a state observer that move the cell when insets or UI state change. A fresh
 * observer replaces the one from the binding's previous bind. The footer shows a retry control,
 * wired to the pending action, when loading failed, and a progress view otherwise. The static and
 * instance layout helpers are shared with the insets listener and the state observer.
 */
package app.paging;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import com.bratebex.android.chromecast.view.MiniControllerClickListener;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import app.databinding2.ProgramCellBinding;
import app.viewholder.PaginationProgramViewHolder;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.tvguide.LoadingState;
import app.tvguide.TvGuideUiState;
import app.tvguide.TvGuideViewModel;

public final class ProgramAdapter extends ProgramListAdapter {

    /**
     * Last insets seen by InsetsListener; null until the first dispatch, and every offset computed
     * here treats null as zero insets.
     */
    public WindowInsetsCompat windowInsets;

    /**
     * Keyed by binding, so a recycled cell finds and removes the observer from its earlier bind
     * instead of adding a second one.
     */
    private final Map<ProgramCellBinding, StateObserver> stateObservers = new HashMap<>();

    public ProgramAdapter(Lifecycle lifecycle, TvGuideViewModel viewModel) {
        super(lifecycle, viewModel);
    }

    @Override public int getItemViewType(int position) {
        // The footer is the first row here, unlike the channel list where it is the last.
        if (isFooterVisible() && position == 0) {
            return LayoutIds.cell_program_pagination_item;
        } else {
            return LayoutIds.cell_program_item;
        }
    }

    @Override public int getFooterLayoutRes() {
        return LayoutIds.cell_program_pagination_item;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
        if (getItemViewType(position) == LayoutIds.cell_program_item) {
            final BindingViewHolder<ProgramCellBinding> holder = (BindingViewHolder<ProgramCellBinding>) holder_;
            final ProgramCellBinding binding = holder.binding;
            final VPProgram item = getItem(holder.getAdapterPosition());

            binding.setProgram(item);

            final Context context = binding.getRoot().getContext();
            // The cell width is rounded to whole pixels, while the horizontal margin is truncated
            // toward zero by the int cast.
            final int cellWidth = context.getResources().getDimensionPixelSize(DimenIds.channel_list_cell_width);
            final int horizontalMargin = (int) context.getResources().getDimension(DimenIds.activity_horizontal_margin);

            final int loadingOffset;

            // A null item (such as a paging placeholder) or one without the start-over flag gets
            // no lift; otherwise, with a control height of 56 and padding of 8, the offset is 64.
            if (item != null && item.shouldShowLoadingStartOver()) {
                loadingOffset = (int) (context.getResources().getDimension(DimenIds.player_control_height)
                        + context.getResources().getDimension(DimenIds.player_metadata_layout_padding));
            } else {
                loadingOffset = 0;
            }

            binding.channelListGuideline.setOnClickListener(new MiniControllerClickListener(this, 1));

            // A new listener is set on each bind, so it captures this bind's binding and widths.
            ViewCompat.setOnApplyWindowInsetsListener(binding.channelListGuideline,
                    new InsetsListener(this, binding, cellWidth, horizontalMargin));

            // Resets the cell's lift to just the bottom inset, clearing any loading offset a
            // recycled cell may still carry.
            applyVerticalOffset(binding, 0, false);

            final int offsetL, offsetR;
            // StateObserver can fade the guideline to 0 in the moving states, so a recycled cell
            // starts fully visible again.
            binding.channelListGuideline.setAlpha(1f);
            // With a cell width of 200, a margin of 16 and insets left 24 and right 48, offsetL is
            // 224 and offsetR is 264.
            offsetL = cellWidth + (windowInsets != null ? windowInsets.getSystemWindowInsetLeft() : 0);
            offsetR = cellWidth + horizontalMargin + (windowInsets != null ? windowInsets.getSystemWindowInsetRight() : 0);
            switch ((TvGuideUiState) viewModel.uiState.getValue()) {
                case MOVING_CHANNEL_LIST: case PLAYING_CHANNEL_LIST: case LOADING_CHANNEL_LIST: {
                    applyHorizontalLayout(binding, offsetL, offsetR, false);
                    break;
                } case MOVING: case PLAYING: case LOADING: {
                    applyHorizontalLayout(binding, 0, offsetR, false);
                    break;
                }
            }
            // Observes state changes for this cell, with the adapter as lifecycle owner. The observer
            // from the cell's previous bind is removed first.
            final StateObserver previousObserver = stateObservers.remove(binding);
            if (previousObserver != null) {
                viewModel.uiState.removeObserver(previousObserver);
            }
            final StateObserver stateObserver = new StateObserver(this, binding, horizontalMargin, loadingOffset, cellWidth);
            stateObservers.put(binding, stateObserver);
            viewModel.uiState.observe(this, stateObserver);
        } else {
            PaginationProgramViewHolder holder = (PaginationProgramViewHolder) holder_;
            // Retry is offered only when loading failed and an action exists to run; otherwise the
            // spinner shows and the click listener is cleared, so a recycled footer keeps no old
            // retry handler.
            if (loadState.getStatus() == LoadingState.LoadingStatus.FAILED && pendingAction != null) {
                holder.getProgressView().setVisibility(View.GONE);
                holder.getRetryView().setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new PostClickListener(this));
            } else {
                holder.getProgressView().setVisibility(View.VISIBLE);
                holder.getRetryView().setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Lifts the image, program image and channel icon by the bottom inset plus offset: a bottom
     * inset of 48 and an offset of 64 give translationY -112; animate chooses between a view
     * property animation and an immediate set.
     */
    public void applyVerticalOffset(ProgramCellBinding binding, int offset, boolean animate) {
        final int bot = windowInsets != null ? windowInsets.getSystemWindowInsetBottom() : 0;
        if (animate) {
            ViewCompat.animate(binding.cellProgramItemImage).translationY(-bot - offset);
            ViewCompat.animate(binding.programImage).translationY(-bot - offset);
            ViewCompat.animate(binding.channelIcon).translationY(-bot - offset);
        } else {
            binding.cellProgramItemImage.setTranslationY(-bot - offset);
            binding.programImage.setTranslationY(-bot - offset);
            binding.channelIcon.setTranslationY(-bot - offset);
        }
    }

    /**
     * Sets the channel icon's right margin to offsetR and shifts the three views right by offsetL;
     * it is static because it uses only the binding, which lets InsetsListener call it without an
     * adapter.
     */
    public static void applyHorizontalLayout(ProgramCellBinding binding, int offsetL, int offsetR, boolean animate) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.channelIcon.getLayoutParams();
        params.rightMargin = offsetR;
        binding.channelIcon.setLayoutParams(params);
        if (animate) {
            ViewCompat.animate(binding.cellProgramItemImage).translationX(offsetL);
            ViewCompat.animate(binding.programImage).translationX(offsetL);
            ViewCompat.animate(binding.channelIcon).translationX(offsetL);
        } else {
            binding.cellProgramItemImage.setTranslationX(offsetL);
            binding.programImage.setTranslationX(offsetL);
            binding.channelIcon.setTranslationX(offsetL);
        }
    }

}
