/*
 * Wraps NavControllerImpl.l as a one-argument function, casting its input to NavOptionsBuilder.
 */
package androidx.navigation.internal;

import androidx.navigation.NavOptionsBuilder;

import mm.l_2;

public final class m_2 implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return NavControllerImpl.l((NavOptionsBuilder) obj);
    }
}
