/*
 * Maps SplitEvent ordinals to the case numbers 1 to 4 for switch statements; events that are not
 * mapped read 0.
 */
package split.tasks;

import io.split.android.client.events.SplitEvent;

public final class SdkEventOrdinals {
    /**
     * Sized by the enum's runtime constant count, so any ordinal is a valid index.
     */
    public static final int[] EVENT_CASES = new int[SplitEvent.values().length];

    static {
        // Each assignment has its own try, so one missing constant leaves only its slot at 0.
        try {
            EVENT_CASES[SplitEvent.SDK_READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            EVENT_CASES[SplitEvent.SDK_READY_FROM_CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            EVENT_CASES[SplitEvent.SDK_UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            EVENT_CASES[SplitEvent.SDK_READY_TIMED_OUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
    }
}
