/*
 * Binds five program slots, each a title and a start time, to text views through
 * ProgramTextBinder. Each slot setter stores its program, sets its own dirty bit and requests a
 * rebind. executeBindings clears the bits under the lock and rebinds only the slots whose bit, or
 * the full-invalidate bit 0x40, is set. Nothing is observed, so a program that changes in place is
 * not redrawn until it is set again or invalidateAll runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.program.callbacks.ProgramFilterListener;
import adapters.ProgramTextBinder;
import app.resources.ViewIds;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

public final class TvProgramBinding
extends ProgramTimelineBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        // Maps the program_start_label view id to binding index 11.
        sparseIntArray.put(ViewIds.program_start_label, 11);
    }

    /**
     * All ten text views go straight to the superclass, which owns the fields executeBindings
     * writes to.
     */
    public TvProgramBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(dataBindingComponent, view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
    }

    @Override
    public final void setFifthProgram(@Nullable VPProgram fifthProgram) {
        this.fifthProgram = fifthProgram;
        synchronized (this) {
            // Bits are 2 for the first slot, 16 the second, 8 the third, 4 the fourth, 32 the
            // fifth and 64 a full invalidate. The property ids 27, 28, 30, 87 and 99 are the same
            // ids setVariable maps back to these setters.
            this.mDirtyFlags = 32L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void setFirstProgram(@Nullable VPProgram firstProgram) {
        this.firstProgram = firstProgram;
        synchronized (this) {
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setFourthProgram(@Nullable VPProgram fourthProgram) {
        this.fourthProgram = fourthProgram;
        synchronized (this) {
            this.mDirtyFlags = 4L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void setSecondProgram(@Nullable VPProgram secondProgram) {
        this.secondProgram = secondProgram;
        synchronized (this) {
            this.mDirtyFlags = 16L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VPProgram firstProgram = this.firstProgram;
        VPProgram fourthProgram = this.fourthProgram;
        VPProgram thirdProgram = this.thirdProgram;
        VPProgram secondProgram = this.secondProgram;
        VPProgram fifthProgram = this.fifthProgram;
        // Each mask pairs one slot's bit with 0x40. Example: setSecondProgram alone leaves 16,
        // which matches only 0x50, so only the second title and time are rewritten.
        long firstProgramFlags = 0x42L & dirtyFlags;
        long fourthProgramFlags = 0x44L & dirtyFlags;
        long thirdProgramFlags = 0x48L & dirtyFlags;
        long secondProgramFlags = 0x50L & dirtyFlags;
        if ((dirtyFlags & 0x60L) != 0L) {
            // A null program is passed on as is; how it renders is left to ProgramTextBinder.
            ProgramTextBinder.bindTitle(this.fifthProgramTitle, fifthProgram);
            ProgramTextBinder.bindStartTime(this.fifthProgramTime, fifthProgram);
        }
        if (firstProgramFlags != 0L) {
            ProgramTextBinder.bindTitle(this.firstProgramTitle, firstProgram);
            ProgramTextBinder.bindStartTime(this.firstProgramTime, firstProgram);
        }
        if (fourthProgramFlags != 0L) {
            ProgramTextBinder.bindTitle(this.fourthProgramTitle, fourthProgram);
            ProgramTextBinder.bindStartTime(this.fourthProgramTime, fourthProgram);
        }
        if (secondProgramFlags != 0L) {
            ProgramTextBinder.bindTitle(this.secondProgramTitle, secondProgram);
            ProgramTextBinder.bindStartTime(this.secondProgramTime, secondProgram);
        }
        if (thirdProgramFlags != 0L) {
            ProgramTextBinder.bindTitle(this.thirdProgramTitle, thirdProgram);
            // The third program's start time goes to programStartLabel, the view entered in
            // sViewsWithIds.
            ProgramTextBinder.bindStartTime(this.programStartLabel, thirdProgram);
        }
    }

    @Override
    public final void setThirdProgram(@Nullable VPProgram thirdProgram) {
        this.thirdProgram = thirdProgram;
        synchronized (this) {
            this.mDirtyFlags = 8L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 (0x40) is in all five masks, so every slot is rebound on the next pass.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered for observation, so there is no change to report.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            // The timeline listener is stored directly, with no dirty bit, notify or rebind;
            // executeBindings never reads it.
            this.timelineState = (ProgramFilterListener) variable;
            return true;
        }
        if (28 == variableId) {
            this.setFirstProgram((VPProgram) variable);
            return true;
        }
        if (30 == variableId) {
            this.setFourthProgram((VPProgram) variable);
            return true;
        }
        if (99 == variableId) {
            this.setThirdProgram((VPProgram) variable);
            return true;
        }
        if (87 == variableId) {
            this.setSecondProgram((VPProgram) variable);
            return true;
        }
        if (27 == variableId) {
            this.setFifthProgram((VPProgram) variable);
            return true;
        }
        // Unknown ids return false and change nothing.
        return false;
    }
}
