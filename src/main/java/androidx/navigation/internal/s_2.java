/*
 * One-argument function with two behaviours chosen by a: mode 0 hands the stored NavDeepLink and
 * the string argument to NavDestinationImpl.c, and other modes expect an IOException.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDeepLink;

import java.io.IOException;

import mm.l_2;

import xl.d0_2;

public final class s_2 implements l_2 {
    // Chooses which body invoke() runs
    public final int a;
    public final Object b;

    public s_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return NavDestinationImpl.c((NavDeepLink) this.b, (String) obj);
            default:
                // The exception is only cast and never inspected; the call sets flag l on the
                // stored q.b_2 and returns d0_2.a.
                IOException exception = (IOException) obj;
                q.b_2 target = (q.b_2) this.b;
                target.l = true;
                return d0_2.a;
        }
    }
}
