/*
 * Declares the abstract data-binding base for a timeline of five programs shown in ten TextViews.
 * Each position has a VPProgram variable, and timelineState holds a ProgramFilterListener. The
 * first, second, fourth and fifth positions each have a time view and a title view; the third has
 * only a title, and programStartLabel is a separate label. Only the five program variables get
 * abstract setters here; none is declared for timelineState.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.program.callbacks.ProgramFilterListener;

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

public abstract class ProgramTimelineBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView thirdProgramTitle;
    @NonNull
    public final TextView fifthProgramTime;
    @NonNull
    public final TextView fifthProgramTitle;
    @NonNull
    public final TextView firstProgramTime;
    @NonNull
    public final TextView firstProgramTitle;
    @NonNull
    public final TextView fourthProgramTime;
    @NonNull
    public final TextView fourthProgramTitle;
    @NonNull
    public final TextView programStartLabel;
    @NonNull
    public final TextView secondProgramTime;
    @NonNull
    public final TextView secondProgramTitle;
    // variables
    @Bindable
    public VPProgram fifthProgram;
    @Bindable
    public VPProgram firstProgram;
    @Bindable
    public VPProgram fourthProgram;
    @Bindable
    public VPProgram secondProgram;
    @Bindable
    public ProgramFilterListener timelineState;
    @Bindable
    public VPProgram thirdProgram;

    /**
     * Views are positional, starting with thirdProgramTitle. All ten share the TextView type, so a
     * swapped pair compiles and binds the wrong view.
     */
    public ProgramTimelineBinding(DataBindingComponent _bindingComponent, View _root,
                           TextView thirdProgramTitle, TextView fifthProgramTime,
                           TextView fifthProgramTitle, TextView firstProgramTime,
                           TextView firstProgramTitle, TextView fourthProgramTime,
                           TextView fourthProgramTitle, TextView programStartLabel,
                           TextView secondProgramTime, TextView secondProgramTitle) {
        // No observed local fields are tracked by the base class.
        super((Object) _bindingComponent, _root, 0);

        this.thirdProgramTitle = thirdProgramTitle;
        this.fifthProgramTime = fifthProgramTime;
        this.fifthProgramTitle = fifthProgramTitle;
        this.firstProgramTime = firstProgramTime;
        this.firstProgramTitle = firstProgramTitle;
        this.fourthProgramTime = fourthProgramTime;
        this.fourthProgramTitle = fourthProgramTitle;
        this.programStartLabel = programStartLabel;
        this.secondProgramTime = secondProgramTime;
        this.secondProgramTitle = secondProgramTitle;
    }

    public abstract void setFifthProgram(@Nullable VPProgram program);

    public abstract void setFirstProgram(@Nullable VPProgram program);

    public abstract void setFourthProgram(@Nullable VPProgram program);

    public abstract void setSecondProgram(@Nullable VPProgram program);

    public abstract void setThirdProgram(@Nullable VPProgram program);

}
