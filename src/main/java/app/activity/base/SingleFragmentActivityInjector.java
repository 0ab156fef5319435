package app.activity.base;

/**
 * The activity component's entry for VPSingleFragmentActivity (see {@link SingleFragmentActivityBase}): it has nothing to inject, so only the type is
 * checked.
 */
public interface SingleFragmentActivityInjector {
}
