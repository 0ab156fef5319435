/*
 * Folds a boolean into a running hash: true adds 1231 and false adds 1237 to hash before the sum
 * is multiplied.
 */
package androidx.compose.animation;

public final class BooleanHashCombiner {
    public static int combineHash(int hash, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }
}
