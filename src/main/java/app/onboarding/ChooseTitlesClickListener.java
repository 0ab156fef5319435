/*
 * Skip button handler for title selection that disables the clicked view, records a skip event,
 * and then runs the skip navigation in a coroutine tied to the fragment's lifecycle.
 */
package app.onboarding;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;

import app.coroutines.CoroutineLauncher;
import app.onboarding.tracking.TrackSkipUiKt;

import com.bratebex.android.onboarding.view.ChooseTitlesFragment;

/**
 * event capture listener
 */
public final class ChooseTitlesClickListener implements View.OnClickListener {
    public final ChooseTitlesFragment fragment;
    public final NavController navController;

    public ChooseTitlesClickListener(ChooseTitlesFragment chooseTitlesFragment, NavController navController) {
        this.fragment = chooseTitlesFragment;
        this.navController = navController;
    }

    @Override
    public final void onClick(View view) {
        // Disabling the view first stops further clicks from reaching this listener while the skip
        // is running, so one tap gives one tracked event and one navigation.
        view.setEnabled(false);
        TrackSkipUiKt.trackUiInteractionSkip();
        ChooseTitlesFragment chooseTitlesFragment = this.fragment;
        // Each click builds a new SkipNavigationJob with the fragment and nav controller, and its
        // skipNavigation runs as the coroutine body.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(chooseTitlesFragment), null, null, (scope, continuation) -> new SkipNavigationJob(chooseTitlesFragment, this.navController).skipNavigation(continuation), 3);
    }
}
