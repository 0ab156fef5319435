/*
 * Retry button handler for the offline screen: once the connection is back it navigates up to the
 * previous destination, and otherwise it shows a short no-connection toast and stays on the
 * screen.
 */
package app.onboarding;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;

import app.resources2.StringResources;

import com.bratebex.android.onboarding.view.OfflineFragment;

/**
 * event capture listener
 */
public final class OfflineRetryClickListener implements View.OnClickListener {
    public final OfflineFragment fragment;
    public final NavController navController;

    public OfflineRetryClickListener(OfflineFragment offlineFragment, NavController navController) {
        this.fragment = offlineFragment;
        this.navController = navController;
    }

    @Override
    public final void onClick(View view) {
        OfflineFragment offlineFragment = this.fragment;
        // Connectivity is checked at the moment of each click, so repeated taps while offline only
        // show the toast again.
        if (offlineFragment.isConnected()) {
            this.navController.navigateUp();
        } else {
            Toast.makeText(offlineFragment.requireContext(), StringResources.post_signup_onboarding_message_no_connection_label, Toast.LENGTH_SHORT).show();
        }
    }
}
