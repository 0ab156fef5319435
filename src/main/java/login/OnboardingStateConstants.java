/*
 * Holds a single int constant, zero, for the no-state case.
 */
package login;

public final class OnboardingStateConstants {
    public static final int STATE_NONE = 0;
}
