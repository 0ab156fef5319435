/*
 * Holds a single int constant, zero, for the no-mode case.
 */
package login;

public final class OnboardingConstants {
    public static final int MODE_NONE = 0;
}
