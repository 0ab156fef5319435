/*
 * Keeps a count for each API key in a map guarded by the instance lock; a key that is absent reads
 * as zero.
 */
package keys.refcount;

import java.util.HashMap;

/**
 * Reference counter for used API keys.
 */
public final class ApiKeyCounter {
    public static ApiKeyCounter instance;
    public HashMap counts;

    public final synchronized int getCount(String apiKey) {
        Integer count = (Integer) this.counts.get(apiKey);
        return count != null ? count : 0;
    }

    public final synchronized void decrement(String apiKey) {
        Integer count = (Integer) this.counts.get(apiKey);
        int value = count != null ? count : 0;
        // A key whose count reaches zero or below is removed. Decrementing an absent key therefore
        // changes nothing, and a count of 1 removes the entry.
        value--;
        if (value > 0) {
            this.counts.put(apiKey, value);
        } else {
            this.counts.remove(apiKey);
        }
    }
}
