/*
 * Zero-argument function whose result depends on the mode fixed at construction: mode 0 defers to
 * NavBackStackEntryImpl.b, and any other value builds an a0_2.
 */
package androidx.navigation.internal;

import vn.a0_2;

public final class b_2 implements mm.a_2 {
    // Chooses which body invoke() runs
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return NavBackStackEntryImpl.b();
            // Each call makes a new builder and a new instance, so nothing is shared between
            // calls.
            default:
                a0_2.a_2 builder = new a0_2.a_2();
                a0_2 instance = new a0_2(builder);
                return instance;
        }
    }
}
