package app.segments;

import ik.p_2;

public final class LoadSegmentsTaskConfig {
    /**
     * Default uses the LOAD_LOCAL_MY_SEGMENTS task type.
     */
    public static final LoadSegmentsTaskConfig DEFAULT;

    static {
        DEFAULT = new LoadSegmentsTaskConfig(p_2.LOAD_LOCAL_MY_SEGMENTS);
    }

    public final p_2 taskType;

    public LoadSegmentsTaskConfig(final p_2 taskType) {
        this.taskType = taskType;
    }
}
