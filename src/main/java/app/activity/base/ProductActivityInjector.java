package app.activity.base;

/**
 * The activity component's entry for VPProductActivity (see {@link ProductContextListener}): it has nothing to inject, so only the type is
 * checked.
 */
public interface ProductActivityInjector {
}
