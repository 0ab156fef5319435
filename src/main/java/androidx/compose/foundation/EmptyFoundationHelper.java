/*
 * Holds one static method that takes no arguments and does nothing.
 */
package androidx.compose.foundation;

public final class EmptyFoundationHelper {
    public static void doNothing() {
    }
}
