package app.activity.base;

/**
 * The activity component's entry for VPCategoryActivity (see {@link CategoryActivityBase}): it has nothing to inject, so only the type is
 * checked.
 */
public interface CategoryActivityInjector {
}
