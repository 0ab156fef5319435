/*
 * View binding for the movie motion layout. It keeps the MotionLayout root and three
 * ShapeableImageView children as final fields, and getRoot returns that root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

// Databinding
public final class MovieMotionBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final ShapeableImageView guidelineEnd;
    @NonNull
    public final ShapeableImageView guidelineStart;
    @NonNull
    public final ShapeableImageView imageMovie1;

    public MovieMotionBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout animation,
            @NonNull ShapeableImageView guidelineEnd, @NonNull ShapeableImageView guidelineStart,
            @NonNull ShapeableImageView imageMovie1) {
        // Arguments are stored by position, so callers must pass the views in the declared order.
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageMovie1 = imageMovie1;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the MotionLayout passed as rootView.
        return rootView;
    }
}
