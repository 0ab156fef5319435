/*
 * Declares the abstract data-binding base for a program cell: it holds six views and one bindable
 * VPProgram, which a subclass fills through setProgram. Go by the types: channelListGuideline is a
 * ConstraintLayout, and channelIcon and cellProgramItemImage are TextViews.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

public abstract class ProgramCellBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ShapeableImageView programRoot;
    @NonNull
    public final ImageView programImage;
    @NonNull
    public final TextView programTitle;
    @NonNull
    public final ConstraintLayout channelListGuideline;
    @NonNull
    public final TextView cellProgramItemImage;
    @NonNull
    public final TextView channelIcon;
    // variables
    @Bindable
    public VPProgram program;

    /**
     * Argument order differs from field order: the root comes first, the binding component seventh
     * and programRoot last. The three TextView parameters can be swapped without a compile error.
     */
    public ProgramCellBinding(View root, ImageView programImage, TextView programTitle, TextView cellProgramItemImage, TextView channelIcon, ConstraintLayout channelListGuideline, DataBindingComponent bindingComponent, ShapeableImageView programRoot) {
        super((Object) bindingComponent, root, 0);
        this.programRoot = programRoot;
        this.programImage = programImage;
        this.programTitle = programTitle;
        this.channelListGuideline = channelListGuideline;
        this.cellProgramItemImage = cellProgramItemImage;
        this.channelIcon = channelIcon;
    }

    public abstract void setProgram(@Nullable final VPProgram program);

}
