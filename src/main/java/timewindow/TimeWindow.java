package timewindow;

/**
 * A span of the stream in milliseconds (an intro or recap to skip). A positive duration, counted
 * from the start, takes the place of the end time.
 */
public interface TimeWindow {
    int getStartTime();

    int getEndTime();

    int getDuration();

    final class Matcher {
        private Matcher() {
        }

        /** True when both spans have the same start, end and duration. */
        public static boolean matches(TimeWindow window, TimeWindow source) {
            return window.getStartTime() == source.getStartTime()
                    && window.getEndTime() == source.getEndTime()
                    && window.getDuration() == source.getDuration();
        }
    }
}
