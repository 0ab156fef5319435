/*
 * Wraps NavControllerImpl.j as a one-argument function, casting its input to NavDestination.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;

import mm.l_2;

public final class d_2 implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return NavControllerImpl.j((NavDestination) obj);
    }
}
