package app.activity.base;

/**
 * The activity component's entry for VPSportScheduleActivity (see {@link SportScheduleActivityBase}): it has nothing to inject, so only the type is
 * checked.
 */
public interface SportScheduleActivityInjector {
}
