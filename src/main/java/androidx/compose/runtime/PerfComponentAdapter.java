/*
 * Creates the Firebase Performance component from a component lookup through
 * FirebasePerfRegistrar. It also holds a small helper that appends to a string builder.
 */
package androidx.compose.runtime;

import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ComponentCreator;
import components.ComponentLookup;

public final class PerfComponentAdapter implements ComponentCreator {
    public static String appendIntAndString(StringBuilder builder, String str, int value) {
        // Example: a builder holding "n=" with str ";" and value 3 returns "n=3;" and keeps that
        // text.
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    @Override // components.ComponentCreator
    public final Object create(ComponentLookup lookup) {
        return FirebasePerfRegistrar.a(lookup);
    }
}
