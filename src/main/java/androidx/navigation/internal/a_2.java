/*
 * Adapts NavBackStackEntryImpl.a into a one-argument function, casting its argument to
 * CreationExtras first.
 */
package androidx.navigation.internal;

import androidx.lifecycle.viewmodel.CreationExtras;

import mm.l_2;

public final class a_2 implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return NavBackStackEntryImpl.a((CreationExtras) obj);
    }
}
