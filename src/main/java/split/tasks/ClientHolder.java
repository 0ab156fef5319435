package split.tasks;

import uj.i_2;

public final class ClientHolder {
    /**
     * Starts as null until a caller assigns it.
     */
    public i_2 client;
}
