/*
 * Runnable that passes the object captured at construction to one of two static routines: mode 0
 * sends it to ProfileInstallerInitializer.b as a Context, and any other mode sends it to
 * SearchBar.b as a SearchBar.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.google.android.material.search.SearchBar;

public final class e_2 implements Runnable {
    // Chooses which body run() executes
    public final int a;
    public final Object b;

    public e_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.b((Context) this.b);
                return;
            default:
                SearchBar.b((SearchBar) this.b);
                return;
        }
    }
}
