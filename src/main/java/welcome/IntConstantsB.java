/*
 * Holds one int constant equal to zero, inlined wherever it is used.
 */
package welcome;

public final class IntConstantsB {

    public static final int defaultValue = 0;

}
