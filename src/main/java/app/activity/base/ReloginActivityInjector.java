package app.activity.base;

/**
 * The activity component's entry for VPReloginActivity (see {@link ReloginContextListener}): it has nothing to inject, so only the type is
 * checked.
 */
public interface ReloginActivityInjector {
}
