/*
 * Wraps NavControllerImpl.k as a one-argument function, casting its input to NavDestination.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;

import mm.l_2;

public final class f implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return NavControllerImpl.k((NavDestination) obj);
    }
}
