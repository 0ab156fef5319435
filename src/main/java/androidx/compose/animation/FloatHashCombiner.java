/*
 * Folds a float's hash into a running hash: it adds first, then multiplies.
 */
package androidx.compose.animation;

public final class FloatHashCombiner {
    public static int combineHash(float value, int hash, int multiplier) {
        // Float.hashCode uses the raw bits, so 0.0f and -0.0f hash differently.
        return (Float.hashCode(value) + hash) * multiplier;
    }
}
