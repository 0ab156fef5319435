/*
 * Builds, on each call, an unstarted animator that turns the schedule fragment's placeholder image
 * from 0 to 180 degrees. The view is read through placeholderView.getValue() every time invoke
 * runs.
 */
package app.schedule;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;

import kotlin.jvm.functions.Function0;

public final class RotationAnimatorFactory implements Function0<ObjectAnimator> {

    public final VPScheduleFragment fragment;

    public RotationAnimatorFactory(final VPScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObjectAnimator invoke() {
        return ObjectAnimator.ofFloat(
                (ImageView) fragment.placeholderView.getValue(),
                View.ROTATION,
                0f,
                180f
        );
    }
}
