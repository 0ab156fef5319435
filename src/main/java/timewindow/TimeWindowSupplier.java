package timewindow;

/**
 * Supplies the current source of a skip window, or null when the stream has none.
 */
public interface TimeWindowSupplier {
    TimeWindow get();
}
