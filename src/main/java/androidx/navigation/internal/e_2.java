/*
 * One-argument function that dispatches on a mode fixed at construction, passing the stored object
 * and the call argument together to one of two static helpers.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import mm.l_2;

public final class e_2 implements l_2 {
    // Chooses which body invoke() runs
    public final int a;
    /**
     * Its required type depends on a: NavControllerImpl for 0 and RoomDatabase otherwise, or the
     * cast throws ClassCastException.
     */
    public final Object b;

    public e_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return NavControllerImpl.n((NavControllerImpl) this.b, (NavDestination) obj);
            default:
                return RoomDatabase.f((RoomDatabase) this.b, (SupportSQLiteDatabase) obj);
        }
    }
}
