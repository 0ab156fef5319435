/*
 * Binds one program tile in a grid: its image, gradient, title, live progress bar, start label and
 * time, plus an overlay whose visibility comes from the listener's filter check. setProgram and
 * setProgressInfo each store a value, set a dirty bit and request a rebind. executeBindings takes
 * a snapshot of the bits and clears them under the lock, then refreshes only the views each bit
 * affects. Clicks on the image reach onClick through a ClickHandler, which passes the current
 * program to the listener.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.android.vc2.view.grid.VPGridProgramProgressBarView;

import org.joda.time.DateTime;

import adapters.ProgramTextBinder;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import callback.ClickHandler;
import app.program.callbacks.ProgramFilterListener;
import app.image.ImageLoader;
import app.programs.ProgramStatus;

public final class ProgramItemBinding extends ProgramGridItemBinding implements ClickHandler.ClickCallback {
    
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @Nullable
    public final ClickHandler clickListener;
    /**
     * Mapped from slot 2; it is hidden when the listener's filter matches the program and shown
     * otherwise.
     */
    @NonNull
    public final View overlayView;
    @NonNull
    public final View gradientView;
    
    /**
     * Dirty bits: 0x1 is the listener, 0x2 is the program and 0x4 is full invalidation.
     */
    public long dirtyFlags;
    
    public ProgramItemBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Nine slots, with 0 as the root layout; VIEW_IDS adds only program_start_label, at slot
        // 8.
        this(view, component, ViewDataBinding.mapBindings(component, view, 9, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the superclass constructor.
    private ProgramItemBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (ShapeableImageView) bindings[1], (TextView) bindings[5],
                (VPGridProgramProgressBarView) bindings[4], (TextView) bindings[8], (TextView) bindings[6],
                (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        this.programImage.setTag(null);
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.overlayView = (View) bindings[2];
        this.overlayView.setTag(null);
        this.gradientView = (View) bindings[3];
        this.gradientView.setTag(null);
        this.programTitle.setTag(null);
        this.programProgressView.setTag(null);
        this.programStartLabel.setTag(null);
        this.programStartTime.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    
    @Override
    public final void onClick(int sourceId) {
        // Reads the fields at click time. With no listener the click does nothing, and the program
        // passed on may be null.
        final ProgramFilterListener handler = this.mProgressInfo;
        final VPProgram program = this.mProgram;
        if (handler != null) {
            handler.onProgramClicked(program);
        }
    }

    @Override
    public final void setProgressInfo(@Nullable ProgramFilterListener handler) {
        this.mProgressInfo = handler;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    
    @Override
    public final void setProgram(@Nullable VPProgram program) {
        this.mProgram = program;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        final ProgramFilterListener progressInfo;
        final VPProgram program;
        final int overlayVisibility;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        progressInfo = this.mProgressInfo;
        program = this.mProgram;
        // 7 covers all three bits, so a new listener, a new program or full invalidation each
        // recompute the filter result. With no listener the result is false and the overlay stays
        // visible.
        if (((dirtyFlags & 7) != 0)) {
            boolean flag;
            if (progressInfo != null) {
                flag = progressInfo.matchesFilter(program);
            } else {
                flag = false;
            }
            if (((dirtyFlags & 7) != 0)) {
                dirtyFlags |= ((flag) ? 16L : 8L);
            }
            overlayVisibility = ((flag) ? View.GONE : View.VISIBLE);
        } else {
            // This value is only a placeholder, because the overlay is updated under the same mask
            // 7 and so never receives it.
            overlayVisibility = 0;
        }
        // The listener depends on no variable, so it is attached only on full invalidation (0x4).
        if (((dirtyFlags & 4) != 0)) {
            this.programImage.setOnClickListener(this.clickListener);
        }
        // 6 is 0x2|0x4, so a listener change alone (0x1) leaves the image and text untouched. A
        // null program skips this block, and the views keep their previous content.
        if (((dirtyFlags & 6) != 0) && program != null) {
            final ShapeableImageView shapeableImageView = this.programImage;
            String paramString;
            // An unavailable program shows the channel's non-playable image instead of its own
            // image.
            if (ProgramStatus.isUnavailable(program)) {
                final String string = program.getChannel().getNonplayableContentImageUrl();
                paramString = ProgramTextBinder.resolveImageUrl(shapeableImageView.getContext(), string);
            } else {
                final String string = program.getImageUrl();
                paramString = ProgramTextBinder.resolveImageUrl(shapeableImageView.getContext(), string);
            }
            // isEmpty also covers null, so no load starts when no URL resolves.
            if (!TextUtils.isEmpty(paramString)) {
                ImageLoader.getInstance().loadUrl(shapeableImageView, paramString);
            }
            final View view = this.gradientView;
            // The gradient is hidden first, so each branch below only has to show it. Example: an
            // upcoming program with real programming gets the overlay drawable. An upcoming
            // program flagged as no programming that is not unavailable falls through to the
            // bottom gradient. An unavailable program that misses the first branch keeps the
            // gradient hidden.
            view.setVisibility(View.GONE);
            if (ProgramStatus.isUpcoming(program) && !program.isNoProgramming()) {
                view.setBackground(ContextCompat.getDrawable(view.getContext(), DrawableIds.program_image_overlay));
                view.setVisibility(View.VISIBLE);
            } else if (!ProgramStatus.isUnavailable(program)) {
                view.setBackground(ContextCompat.getDrawable(view.getContext(), DrawableIds.program_image_bottom_gradient));
                view.setVisibility(View.VISIBLE);
            }
            ProgramTextBinder.bindTitle(this.programTitle, program);
            final VPGridProgramProgressBarView programProgressBarView = this.programProgressView;
            // Shown only for a live program. Its range is the event start and end in milliseconds,
            // and its progress is set once from the current time, at bind time.
            programProgressBarView.setVisibility(View.GONE);
            if (program.isLiveNow()) {
                final long millis = program.getEventStart().getMillis();
                final long millis2 = program.getEventEnd().getMillis();
                programProgressBarView.startMillis = millis;
                programProgressBarView.endMillis = millis2;
                programProgressBarView.setVisibility(View.VISIBLE);
                programProgressBarView.setProgress(DateTime.now());
            }
            ProgramTextBinder.bindInfoLabel(this.programStartLabel, program);
            ProgramTextBinder.bindStartTime(this.programStartTime, program);
        }
        if (((dirtyFlags & 7) != 0)) {
            this.overlayView.setVisibility(overlayVisibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count here; there is no included binding to check.
            return this.dirtyFlags != 0;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only 0x4. Because masks 7 and 6 both include that bit, the next bind refreshes
            // every view.
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // These ids match those passed to notifyPropertyChanged; unknown ids return false.
        if (34 == variableId) {
            setProgressInfo((ProgramFilterListener) object);
        }
        else if (74 == variableId) {
            setProgram((VPProgram) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.program_start_label, 8);
    }
    
}
