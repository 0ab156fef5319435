/*
 * Mutable holder for a SplitClient reference; the field stays null until set.
 */
package split.tasks;

import io.split.android.client.SplitClient;

public final class ClientHolder {
    public SplitClient client;
}
