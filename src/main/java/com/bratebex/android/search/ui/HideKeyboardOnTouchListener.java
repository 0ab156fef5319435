/*
 * Calls ActivityUtils.hideKeyboard on the fragment's activity for every touch on the view it is
 * attached to.
 */
package com.bratebex.android.search.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui2.ActivityUtils;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    public final SearchFragment fragment;

    public HideKeyboardOnTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // getActivity returns null when the fragment is detached, so the call is skipped then.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ActivityUtils.hideKeyboard(activity);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
