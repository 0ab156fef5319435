/*
 * Runs the consent change handler stored in ConsentManager with ConsentManager's current consents,
 * and does nothing when no handler is set.
 */
package app.callback;

import app.consent.ui.ConsentChangeHandler;

public final class DelayedCallbackRunner implements Runnable {
    @Override
    public final void run() {
        ConsentChangeHandler consentChangeHandler = ConsentManager.consentPreferences;
        if (consentChangeHandler != null) {
            consentChangeHandler.invoke(ConsentManager.consents);
        }
    }
}
