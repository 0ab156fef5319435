/*
 * Wraps NavControllerImpl.e as a one-argument function, casting its input to NavBackStackEntry.
 */
package androidx.navigation.internal;

import androidx.navigation.NavBackStackEntry;

import mm.l_2;

public final class j_2 implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return NavControllerImpl.e((NavBackStackEntry) obj);
    }
}
