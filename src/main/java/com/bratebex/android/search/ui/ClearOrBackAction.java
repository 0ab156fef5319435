/*
 * Clear-or-back action for a search query. A non-empty query is reset to the empty string. Only an
 * already empty query calls onBack.
 */
package com.bratebex.android.search.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClearOrBackAction implements Function0<Unit> {

    public final MutableState queryState;
    public final Function0 onBack;

    public ClearOrBackAction(MutableState queryState, Function0 onBack) {
        this.onBack = onBack;
        this.queryState = queryState;
    }

    @Override
    public final Unit invoke() {
        // The state must hold a non-null String, or the cast or the length call fails.
        String value = (String) queryState.getValue();
        if (value.length() > 0) {
            queryState.setValue("");
            return Unit.INSTANCE;
        }
        onBack.invoke();
        return Unit.INSTANCE;
    }
}
