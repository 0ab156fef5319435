/*
 * Holds one static method that takes no arguments and does nothing.
 */
package androidx.compose.ui.graphics;

public final class EmptyColorHelper {
    public static void doNothing() {
    }
}
