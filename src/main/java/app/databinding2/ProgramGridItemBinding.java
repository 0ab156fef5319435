/*
 * Declares an abstract data binding for a program grid cell. It holds six views: the image, the
 * title, the progress bar view, the progress text, and the start label and time. It also holds two
 * bindable variables, a VPProgram and a ProgramFilterListener. The constructor stores the views
 * and subclasses implement both setters.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.android.vc2.view.grid.VPGridProgramProgressBarView;

public abstract class ProgramGridItemBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView programImage;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final VPGridProgramProgressBarView programProgressView;

  @NonNull
  public final TextView programProgressText;

  @NonNull
  public final TextView programStartLabel;

  @NonNull
  public final TextView programStartTime;

  @Bindable
  public VPProgram mProgram;

  @Bindable
  public ProgramFilterListener mProgressInfo;

  public ProgramGridItemBinding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView programImage, TextView programTitle,
      VPGridProgramProgressBarView programProgressView, TextView programProgressText,
      TextView programStartLabel, TextView programStartTime) {
    // The 0 means the base class tracks no observable local fields for this binding.
    super((Object) _bindingComponent, _root, 0);
    this.programImage = programImage;
    this.programTitle = programTitle;
    this.programProgressView = programProgressView;
    this.programProgressText = programProgressText;
    this.programStartLabel = programStartLabel;
    this.programStartTime = programStartTime;
  }

  public abstract void setProgram(@Nullable VPProgram program);

  /**
   * Returns the stored program, which is null until one has been set.
   */
  @Nullable
  public VPProgram getProgram() {
    return mProgram;
  }

  /**
   * Only the program has a getter in this class. mProgressInfo is read through its public field.
   */
  public abstract void setProgressInfo(@Nullable ProgramFilterListener progressInfo);
}
