/*
 * Defines the callback through which authorization results are delivered, each as one non-null
 * AuthEvent.
 */
package app.auth.callback;

import androidx.annotation.NonNull;

import app.events.AuthEvent;

public interface AuthResultListener {

    void onAuthEvent(@NonNull AuthEvent authEvent);
}
