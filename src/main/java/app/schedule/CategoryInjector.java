/*
 * Injection entry point that the component is cast to when attaching a SportSectionFragment.
 */
package app.schedule;

public interface CategoryInjector {
  void inject(SportSectionFragment fragment);
}
